/*
 * Holds user info state for settings: a status that starts at IDLE, and an optional payload with
 * the user model and its formatted phone string.
 */
package app.settings

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.UserInfoUiModel

data class UserInfoViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: UserInfoPayload? = null,
    override val errorMessage: String? = null
) : ViewState<UserInfoViewState.UserInfoPayload>(status, payload, errorMessage) {

    data class UserInfoPayload(
        val userInfo: UserInfoUiModel,
        val userFormattedPhone: String
    )
}
