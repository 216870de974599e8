/*
 * Status changes for the cancel-booking feedback slice. Success carries no data, so setSuccess
 * stores Unit as its payload, while failure and loading keep whatever payload is already there.
 */
package app.booking.details

import app.state.ViewState

fun BookingDetailsViewState.CancelBookingFeedbackViewState.setFailure(errorMessage: String?): BookingDetailsViewState.CancelBookingFeedbackViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

/**
 * Clears the error so that a retried submit carries no old message while it loads.
 */
fun BookingDetailsViewState.CancelBookingFeedbackViewState.setLoading(): BookingDetailsViewState.CancelBookingFeedbackViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.CancelBookingFeedbackViewState.setSuccess(): BookingDetailsViewState.CancelBookingFeedbackViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = Unit, errorMessage = null)
