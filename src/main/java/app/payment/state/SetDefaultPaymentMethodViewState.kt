/*
 * Screen state for setting the default payment method: status starts IDLE, and payload and error
 * start null.
 */
package app.payment.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PaymentMethodUiModel

data class SetDefaultPaymentMethodViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PaymentMethodUiModel? = null,
    override val errorMessage: String? = null,
) : ViewState<PaymentMethodUiModel>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
