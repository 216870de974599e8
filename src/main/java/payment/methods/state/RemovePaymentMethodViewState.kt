/*
 * Tracks a payment method removal as a status, an optional error and a method list, starting idle
 * and empty.
 */
package payment.methods.state

import app.state.ViewState
import app.ui.model.PaymentMethodUiModel

data class RemovePaymentMethodViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<PaymentMethodUiModel>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<PaymentMethodUiModel>>(status, payload, errorMessage)
