/*
 * Tracks the return-date section's status, payload and error, with a helper that moves it to
 * success.
 */
package app.booking.minovio

import app.state.ViewState

data class ReturnDateViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: ReturnDatePayload? = null,
    override val errorMessage: String? = null,
) : ViewState<ReturnDatePayload?>(status, payload, errorMessage)

/**
 * Clearing errorMessage means a state that previously failed drops its old error once it succeeds.
 */
fun ReturnDateViewState.toSuccess(payload: ReturnDatePayload): ReturnDateViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
