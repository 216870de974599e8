/*
 * View state for the reschedule check, where payload holds the yes-or-no answer and stays null
 * until the first result.
 */
package app.booking8

import app.state.ViewState

data class MissedBookingViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Boolean? = null,
    override val errorMessage: String? = null
) : ViewState<Boolean>(status, payload, errorMessage)
