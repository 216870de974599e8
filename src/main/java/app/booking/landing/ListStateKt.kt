package app.booking.landing

import app.state.ViewState.Status.FAILURE
import app.state.ViewState.Status.SUCCESS

/**
 * A success clears any earlier error and replaces the payload.
 */
fun BookingLandingViewState.CurrentBookingViewState.succeed(payload: BookingLandingViewState.CurrentBookingViewState.CurrentBookingOptional) =
    copy(status = SUCCESS, payload = payload, error = null)

/**
 * On failure the last payload is kept, so an earlier current booking survives the error.
 */
fun BookingLandingViewState.CurrentBookingViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, error = error)
