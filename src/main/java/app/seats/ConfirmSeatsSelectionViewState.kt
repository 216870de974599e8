/*
 * Confirm-seats state whose payload is either Unconfirmed or Confirmed, and null until set; status
 * starts IDLE with no error message.
 */
package app.seats

import app.state.ViewState
import app.state.ViewState.ViewStatus

typealias ConfirmSeatsPayload = ConfirmSeatsSelectionViewState.ConfirmSeatsPayload

data class ConfirmSeatsSelectionViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ConfirmSeatsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<ConfirmSeatsPayload?>(status, payload, errorMessage) {

    sealed class ConfirmSeatsPayload {
        object Unconfirmed : ConfirmSeatsPayload()
        object Confirmed : ConfirmSeatsPayload()
    }
}
