package app.password

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Represents status of reset password token
 */
data class RestPasswordTokenViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(status, payload, errorMessage)
