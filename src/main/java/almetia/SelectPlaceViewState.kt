/*
 * State for selecting a place, carrying a SelectPlacePayload. The defaults give an IDLE instance
 * with no payload or error.
 */
package almetia

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SelectPlaceViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SelectPlacePayload? = null,
    override val errorMessage: String? = null,
) : ViewState<SelectPlacePayload>(status, payload, errorMessage)
