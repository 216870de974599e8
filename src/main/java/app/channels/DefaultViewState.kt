package app.channels

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * The status defaults to IDLE, so a freshly built state only needs its payload.
 */
data class DefaultViewState(
    private val status: ViewStatus = ViewStatus.IDLE,
    private val payload: Any?,
    private val errorMessage: String? = null
) : ViewState<Any?>(status, payload, errorMessage) {

    override fun getData(): Any? = payload

    override fun getMessage(): String? = errorMessage

    override fun getStatus(): ViewStatus = status
}
