/*
 * Stores an IsRatedBeforePayload in the rating slice as a success and clears any error message.
 */
package app.booking.details

import app.state.ViewState

fun BookingDetailsViewState.GooglePlayRatingViewState.setSuccess(payload: BookingDetailsViewState.IsRatedBeforePayload): BookingDetailsViewState.GooglePlayRatingViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
