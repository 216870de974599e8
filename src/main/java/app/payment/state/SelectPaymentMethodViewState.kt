/*
 * Aggregate state for the payment-method selection screen, with one sub-state per action, each
 * defaulting to its idle instance; the same four sub-states are passed in order to BaseViewState.
 */
package app.payment.state

import app.base.BaseViewState
import app.payment2.GetAuthorizeCardViewState

data class SelectPaymentMethodViewState(
    val setDefaultPaymentMethod: SetDefaultPaymentMethodViewState = SetDefaultPaymentMethodViewState(),
    val getValidPaymentMethods: GetValidPaymentMethodsViewState = GetValidPaymentMethodsViewState(),
    val checkAddCardEnabled: CheckAddCardFeatureViewState = CheckAddCardFeatureViewState(),
    val authorizeCardIntent: GetAuthorizeCardViewState = GetAuthorizeCardViewState()
) : BaseViewState(
    setDefaultPaymentMethod,
    getValidPaymentMethods,
    checkAddCardEnabled,
    authorizeCardIntent
)
