/*
 * View state for the login screen: a status, an error message and a LoginPayload saying how login
 * ended, with every field starting idle or null.
 */
package app.welcome

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

data class LoginViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: LoginPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<LoginViewState.LoginPayload?>(status, payload, errorMessage) {
    /**
     * Being sealed, LoginPayload lets a when cover verified phone, unverified, cancelled and
     * consent-withdrawn results with no else branch.
     */
    sealed class LoginPayload {
        data class SuccessVerifiedPhone(
            val provider: SocialLoginProvider,
            val isBusinessOnlyFlow: Boolean,
            val isPackagesFeatureFlagEnabled: Boolean,
        ) : LoginPayload()

        object Unverified : LoginPayload()
        object Cancelled : LoginPayload()
        /**
         * Mirrors ConsentState.Result.ConsentWithdrawn but uses the UI's SocialLoginProvider instead
         * of the domain one.
         */
        data class ConsentWithdrawn(val token: String, val socialProvider: SocialLoginProvider) : LoginPayload()
    }
}
