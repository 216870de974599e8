/*
 * Status changes for the booking info slice. Failure keeps the last payload, so already loaded
 * booking details stay next to the error text. Loading clears the error, and success replaces the
 * payload.
 */
package app.booking.details

import app.state.ViewState

fun BookingDetailsViewState.BookingInfoViewState.setFailure(errorMessage: String?): BookingDetailsViewState.BookingInfoViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)

fun BookingDetailsViewState.BookingInfoViewState.setLoading(): BookingDetailsViewState.BookingInfoViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun BookingDetailsViewState.BookingInfoViewState.setSuccess(payload: BookingDetailsViewState.BookingInfoPayload): BookingDetailsViewState.BookingInfoViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
