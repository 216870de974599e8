/*
 * Screen state for setting a reminder, defaulting to idle with no payload or error message.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SetReminderViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SetReminderPayload? = null,
    override val errorMessage: String? = null
) : ViewState<SetReminderPayload>(status, payload, errorMessage)
