/*
 * Holds the consent-withdrawal state: a status, a payload with the withdrawal day count and
 * whether consent is already withdrawn, and an error message.
 */
package app.welcome

import app.state.ViewState

data class WithdrawConsentViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<WithdrawConsentViewState.Payload>(status, payload, errorMessage) {
    data class Payload(val withdrawConsentDays: Int, val isConsentWithdrawn: Boolean)
}
