package payment.methods.state

import app.state.ViewState
import app.ui.model.PaymentMethodType2
import app.ui.model.PaymentMethodUiModel

/**
 * View state for the payment methods list, idle with no payload or error by default. Its payload
 * carries a default method as PaymentMethodType2, while the success outcome carries
 * PaymentMethodItem.PaymentMethodType and a pay-on-bus flag that has no field here.
 */
data class ListPaymentMethodsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<ListPaymentMethodsViewState.Payload>(status, payload, errorMessage) {

    /**
     * [ListPaymentMethodsViewState] payload data.
     *
     * @param paymentMethods list of [PaymentMethodUiModel]
     * @param canAddCardEnabled whether adding of cards is enabled
     * @param shouldShowAddPaymentNewBadge whether to show the new badge for adding a payment card
     * @param hasCard does user have at least one payment card
     * @param defaultPaymentMethod default [PaymentMethodType2], if any
     */
    data class Payload(
        val paymentMethods: List<PaymentMethodUiModel>,
        val canAddCardEnabled: Boolean,
        val shouldShowAddPaymentNewBadge: Boolean,
        val hasCard: Boolean,
        val defaultPaymentMethod: PaymentMethodType2?,
    )
}
