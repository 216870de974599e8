/*
 * Screen state for loading the valid payment options: status starts IDLE, and the option list and
 * error stay null until set.
 */
package app.payment.state

import app.ui.model.PaymentOptionUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class GetValidPaymentMethodsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<PaymentOptionUiModel>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<PaymentOptionUiModel>>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
