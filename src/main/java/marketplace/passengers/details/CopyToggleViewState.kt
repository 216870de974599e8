/*
 * Holds the state of the copy toggle as a status, an optional one-flag payload and an error
 * message.
 */
package marketplace.passengers.details

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class CopyToggleViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: CopyTogglePayload? = null,
    override val errorMessage: String? = null
) : ViewState<CopyToggleViewState.CopyTogglePayload>(status, payload, errorMessage) {

    /**
     * The single flag tells whether copying is switched on.
     */
    data class CopyTogglePayload(val isCopyingEnabled: Boolean)
}
