/*
 * View state whose Payload carries a single delay in seconds; status defaults to IDLE, and payload
 * and error default to null.
 */
package app.auth

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class GetHelpButtonRevealDelayViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<GetHelpButtonRevealDelayViewState.Payload>(status, payload, errorMessage) {
    data class Payload(
        val delayInSeconds: Long
    )
}
