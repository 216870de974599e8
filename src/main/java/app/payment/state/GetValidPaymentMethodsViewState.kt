package app.payment.state

import app.model2.PaymentMethodItem
import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Defaults are idle with a null list, which differs from an empty successful list.
 */
data class GetValidPaymentMethodsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<PaymentMethodItem>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<PaymentMethodItem>>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
