/*
 * Holds the state for saving a single place, with the saved place model as its payload. It starts
 * idle with nothing set.
 */
package app.place.state2

import app.state.ViewState
import app.ui.model.SavedPlaceUiModel

data class SavePlaceViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SavedPlaceUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<SavedPlaceUiModel>(status, payload, errorMessage)
