/*
 * Default presenter state: status starts IDLE, holding an untyped payload and optional error
 * message.
 */
package app.channels

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class DefaultViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Any?,
    override val errorMessage: String? = null
) : ViewState<Any?>(status, payload, errorMessage)
