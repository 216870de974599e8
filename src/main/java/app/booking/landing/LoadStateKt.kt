package app.booking.landing

import app.state.ViewState.Status.FAILURE
import app.state.ViewState.Status.LOADING
import app.state.ViewState.Status.SUCCESS

/**
 * Loading keeps the current payload, so earlier stations stay shown while refreshing, and clears
 * the error.
 */
fun BookingLandingViewState.GetNearbyStationsViewState.startLoading() =
    copy(status = LOADING, payload = payload, error = null)

/**
 * A success replaces the payload and clears any earlier error.
 */
fun BookingLandingViewState.GetNearbyStationsViewState.succeed(payload: BookingLandingViewState.GetNearbyStationsPayload) =
    copy(status = SUCCESS, payload = payload, error = null)

/**
 * On failure the last payload is kept alongside the new error.
 */
fun BookingLandingViewState.GetNearbyStationsViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, error = error)
