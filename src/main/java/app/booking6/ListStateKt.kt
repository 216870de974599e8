/*
 * Moves a ConfirmBookingViewState among failure, loading and success by returning copies with a
 * new status.
 */
package app.booking6

import app.state.ViewState
import app.travel.model.BookingResult

/**
 * Unlike the other toFailure helpers here, message has no default, so callers must pass it, even
 * as null.
 */
fun TravelCheckoutViewState.ConfirmBookingViewState.toFailure(message: String?): TravelCheckoutViewState.ConfirmBookingViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun TravelCheckoutViewState.ConfirmBookingViewState.toLoading(): TravelCheckoutViewState.ConfirmBookingViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun TravelCheckoutViewState.ConfirmBookingViewState.toSuccess(payload: BookingResult): TravelCheckoutViewState.ConfirmBookingViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
