/*
 * View state whose payload is a set of auth providers; its status, payload and error follow the
 * shared view-state base, starting idle with no payload.
 */
package auth.signup

import app.state.ViewState
import app.ui.model.UserUiModel.AuthProvider as AuthMedium

data class RemoveWithdrawConsentViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<RemoveWithdrawConsentViewState.Payload>(status, payload, errorMessage) {
    data class Payload(
        val userAuthProviders: Set<AuthMedium>
    )
}
