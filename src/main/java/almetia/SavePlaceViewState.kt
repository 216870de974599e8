/*
 * State for saving a place, with a status, a saved-place payload and an error message. The
 * defaults give an IDLE instance with nothing saved.
 */
package almetia

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SavedPlaceUiModel

data class SavePlaceViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SavedPlaceUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<SavedPlaceUiModel>(status, payload, errorMessage)
