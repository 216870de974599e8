/*
 * Screen state for the add-card check: status starts IDLE, and the payload and error stay null
 * until a result is applied.
 */
package app.payment.state

import app.payment.state.PaymentActionResult.CheckAddCardPayload

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class CheckAddCardFeatureViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: CheckAddCardPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<CheckAddCardPayload>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
