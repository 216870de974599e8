/*
 * Builds CurrentBookingViewState copies: succeed swaps in the new payload and clears the error,
 * while fail keeps the current payload and stores the given error.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.SUCCESS

fun BookingLandingViewState.CurrentBookingViewState.succeed(payload: BookingLandingViewState.CurrentBookingViewState.CurrentBookingOptional) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)

fun BookingLandingViewState.CurrentBookingViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, errorMessage = error)
