/*
 * Status changes for the cancel-booking slice, used by collectBookingStatus. Failure and loading
 * keep the last CancelBookingPayLoad, and success replaces it and clears the error.
 */
package app.booking.details

import app.state.ViewState

/**
 * errorMessage may be null, which leaves the slice failed with no text.
 */
fun BookingDetailsViewState.CancelBookingViewState.setFailure(errorMessage: String?): BookingDetailsViewState.CancelBookingViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun BookingDetailsViewState.CancelBookingViewState.setLoading(): BookingDetailsViewState.CancelBookingViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.CancelBookingViewState.setSuccess(payload: BookingDetailsViewState.CancelBookingPayLoad): BookingDetailsViewState.CancelBookingViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
