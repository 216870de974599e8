/*
 * Holds the state for offering save options for one place. The payload stays null until options
 * are supplied.
 */
package app.place.state2

import app.place.AutoCompleteUiModel
import app.state.ViewState
import app.ui.model.SavedPlaceUiModel

data class SavePlaceOptionsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SavePlaceOptions? = null,
    override val errorMessage: String? = null
) : ViewState<SavePlaceOptionsViewState.SavePlaceOptions>(status, payload, errorMessage) {

    /**
     * The place is required, while home and work may each be null. Home and work use
     * SavedPlaceUiModel, but place uses the autocomplete model.
     */
    data class SavePlaceOptions(
        val place: AutoCompleteUiModel,
        val home: SavedPlaceUiModel?,
        val work: SavedPlaceUiModel?,
    )
}
