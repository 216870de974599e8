/*
 * User-info view state whose Payload pairs a PhoneNumber with a nullable SocialLoginProvider; it
 * starts IDLE and forwards all three fields to ViewState.
 */
package app.auth

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PhoneNumber
import app.ui.model.SocialLoginProvider

data class GetUserInfo(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<GetUserInfo.Payload>(status, payload, errorMessage) {
    data class Payload(
        val phone: PhoneNumber,
        val socialProviderUsed: SocialLoginProvider?
    )
}
