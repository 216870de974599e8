/*
 * View state for offering to save a chosen place. Its payload pairs the place with the current
 * home and work saved places, either of which may be absent.
 */
package app.place.state

import app.place.AutoCompleteUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SavedPlaceUiModel

data class SavePlaceOptionsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SavePlaceOptions? = null,
    override val errorMessage: String? = null,
) : ViewState<SavePlaceOptionsViewState.SavePlaceOptions>(status, payload, errorMessage) {

    data class SavePlaceOptions(
        val place: AutoCompleteUiModel,
        val home: SavedPlaceUiModel?,
        val work: SavedPlaceUiModel?,
    )
}
