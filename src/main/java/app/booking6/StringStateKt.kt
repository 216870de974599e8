/*
 * Moves a BookingStatusViewState among failure, loading and success by copying it.
 */
package app.booking6

import app.state.ViewState
import app.travel.model.SeatMapState

/**
 * Failure keeps the old payload; calling it with no message leaves errorMessage null.
 */
fun TravelCheckoutViewState.BookingStatusViewState.toFailure(message: String? = null): TravelCheckoutViewState.BookingStatusViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun TravelCheckoutViewState.BookingStatusViewState.toLoading(): TravelCheckoutViewState.BookingStatusViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

/**
 * The payload here is a SeatMapState, which replaces the previous one.
 */
fun TravelCheckoutViewState.BookingStatusViewState.toSuccess(payload: SeatMapState): TravelCheckoutViewState.BookingStatusViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
