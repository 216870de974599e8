/*
 * Tracks the fetch of the user's info, starting idle with no payload or error message.
 */
package business.landing.viewmodel

import app.state.ViewState
import app.ui.model.UserInfoUiModel

data class GetUserInfoViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: UserInfoUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<UserInfoUiModel>(status, payload, errorMessage)
