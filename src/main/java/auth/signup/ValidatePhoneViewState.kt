/*
 * Result of checking a phone number, held as a sealed payload so callers can handle each outcome
 * with an exhaustive when.
 */
package auth.signup

import app.state.ViewState
import app.ui.model.UserUiModel.AuthProvider as AuthMedium
import app.ui.model.SocialLoginProvider

data class ValidatePhoneViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<ValidatePhoneViewState.Payload>(status, payload, errorMessage) {
    sealed class Payload {
        /**
         * The provider is nullable, so a valid available number may come with no provider.
         */
        data class ValidAvailablePhone(val socialProviderUser: SocialLoginProvider?) :
            Payload()

        /**
         * Both this and the consent-withdrawn outcome carry a set of auth providers.
         */
        data class ValidNotAvailablePhone(val userAuthProviders: Set<AuthMedium>) : Payload()
        data class ConsentWithdrawn(val userAuthProviders: Set<AuthMedium>) : Payload()
        /**
         * Idle is a payload value, distinct from a null payload.
         */
        object Idle : Payload()
    }
}
