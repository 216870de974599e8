/*
 * Defines the copy-toggle view state. It starts IDLE with no payload or error, and its payload
 * holds a single flag saying whether copying is enabled.
 */
package booking.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class CopyToggleViewState(
    override val status: ViewStatus = IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<CopyToggleViewState.Payload>(
    status,
    payload,
    errorMessage,
) {

    data class Payload(
        val isCopyingEnabled: Boolean,
    )
}
