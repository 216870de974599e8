package freshchat

import app.model2.UserInfoItem
import app.state.ViewState
import app.state.ViewState.ViewStatus

/** The chat screen's state: on success, the signed-in user the chat is opened for. */
data class FreshChatViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: UserInfoItem? = null,
    override val errorMessage: String? = null
) : ViewState<UserInfoItem>(status, payload, errorMessage)
