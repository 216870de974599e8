/*
 * Immutable lines-screen state. Its defaults, idle with no payload or error, are the starting
 * state before anything is published.
 */
package app.alllines

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class AllLinesViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: AllLinesPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<AllLinesPayload>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
