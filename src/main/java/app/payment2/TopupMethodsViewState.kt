/*
 * Holds the three separately loading slices of the top-up screen, each starting at its default,
 * and passes all three to BaseViewState.
 */
package app.payment2

import app.state.base.BaseViewState

data class TopupMethodsViewState(
    val getTopupMethods: GetTopupMethodsViewState = GetTopupMethodsViewState(),
    val minoVioPaymentMethods: GetAvailablePaymentMethodsViewState = GetAvailablePaymentMethodsViewState(),
    val authorizeCardIntent: GetAuthorizeCardViewState = GetAuthorizeCardViewState()
) : BaseViewState(getTopupMethods, minoVioPaymentMethods, authorizeCardIntent)
