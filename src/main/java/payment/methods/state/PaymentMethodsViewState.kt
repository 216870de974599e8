/*
 * Groups the list, removal and card authorization states of the payment methods screen into one
 * immutable value, and passes all three to BaseViewState.
 */
package payment.methods.state

import app.payment2.GetAuthorizeCardViewState
import app.state.base.BaseViewState

data class PaymentMethodsViewState(
    internal val listPaymentMethods: ListPaymentMethodsViewState = ListPaymentMethodsViewState(),
    internal val removePaymentMethod: RemovePaymentMethodViewState = RemovePaymentMethodViewState(),
    internal val authorizeCardIntent: GetAuthorizeCardViewState = GetAuthorizeCardViewState(),
) : BaseViewState(
    listPaymentMethods,
    removePaymentMethod,
    authorizeCardIntent,
)
