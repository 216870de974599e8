/*
 * Login screen state: status, optional payload and error text, passed up to ViewState; the
 * defaults give IDLE with nothing set.
 */
package app.login

import app.state.ViewState
import app.ui.model.UserInfoUiModel

data class LoginViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: LoginStatusPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<LoginViewState.LoginStatusPayload>(status, payload, errorMessage) {
    /**
     * Carried as the payload; the success extension below is the shown way to set it.
     */
    data class LoginStatusPayload(
        val isVerifiedPhone: Boolean,
        val userInfoUiModel: UserInfoUiModel,
        val isBusinessOnlyFlow: Boolean,
    )
}
