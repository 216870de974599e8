/*
 * Turns the nudge dismissal state into success with a Unit payload and no error.
 */
package app.booking.confirm

import app.state.ViewState

fun DismissMapToggleViewNudgeViewState.toSuccess(): DismissMapToggleViewNudgeViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = Unit,
        errorMessage = null
    )
}
