/*
 * Records whether a social provider was used for sign-in; the sealed payload is either the
 * provider used or the single not-using object, and it is null before any result is set.
 */
package auth.signup

import app.state.ViewState
import app.ui.model.SocialLoginProvider

data class UserSocialAuthViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<UserSocialAuthViewState.Payload>(status, payload, errorMessage) {
    sealed class Payload {
        data class UsingSocialAuth(val socialProviderUsed: SocialLoginProvider) : Payload()
        object NotUsingSocialAuth : Payload()
    }
}
