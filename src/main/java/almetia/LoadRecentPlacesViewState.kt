/*
 * State for loading recent places, with a status, a list payload and an error message. The
 * defaults give an IDLE instance with no payload and no error.
 */
package almetia

import app.place.AutoCompleteUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class LoadRecentPlacesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<AutoCompleteUiModel>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<AutoCompleteUiModel>>(status, payload, errorMessage)
