package updateEmail

import app.state.ViewState

/**
 * View state for the invalid-auth screen; it carries no data, so only status and message matter.
 */
data class InvalidAuthStateViewState(
    private val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    private val payload: Unit? = null,
    private val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage) {
    override fun getMessage(): String? = errorMessage
    override fun getData(): Unit? = payload
    override fun getStatus(): ViewStatus = status
}
