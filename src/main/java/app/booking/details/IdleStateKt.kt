/*
 * Moves the coach marks slice between idle and success.
 */
package app.booking.details

import app.state.ViewState

/**
 * Idle drops both payload and error, unlike the loading helpers in the other files, which keep the
 * payload.
 */
fun BookingDetailsViewState.CoachMarksViewState.setIdle(): BookingDetailsViewState.CoachMarksViewState =
    copy(status = ViewState.ViewStatus.IDLE, payload = null, errorMessage = null)

fun BookingDetailsViewState.CoachMarksViewState.setSuccess(payload: Boolean): BookingDetailsViewState.CoachMarksViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
