package app.welcome

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.LoginProvider

data class LoginViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: LoginPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<LoginViewState.LoginPayload?>(status, payload, errorMessage) {
    /**
     * Payload types a login can end with; only SuccessVerifiedPhone carries the flow flags.
     */
    sealed class LoginPayload {
        data class SuccessVerifiedPhone(
            val provider: LoginProvider,
            val isBusinessOnlyFlow: Boolean,
            val isPackagesFeatureFlagEnabled: Boolean,
        ) : LoginPayload()

        object Unverified : LoginPayload()
        object Cancelled : LoginPayload()
        /**
         * Mirrors ConsentState.Result.ConsentWithdrawn but uses LoginProvider instead of
         * SocialLoginProvider.
         */
        data class ConsentWithdrawn(val token: String, val socialProvider: LoginProvider) : LoginPayload()
    }
}
