/*
 * Transitions return copies; both clear the error message, and loading keeps any earlier payload.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus

fun SetReminderViewState.toLoading() = copy(status = ViewStatus.LOADING, errorMessage = null)

fun SetReminderViewState.toSuccess(payload: SetReminderPayload) =
  copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
