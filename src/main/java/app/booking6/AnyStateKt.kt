/*
 * Moves a BookingConfigViewState to loading or success, returning a copy each time.
 */
package app.booking6

import app.travel.model.SeatMapAvailability
import app.state.ViewState

/**
 * Loading keeps the previous payload and clears any earlier error message.
 */
fun TravelCheckoutViewState.BookingConfigViewState.toLoading(): TravelCheckoutViewState.BookingConfigViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun TravelCheckoutViewState.BookingConfigViewState.toSuccess(payload: SeatMapAvailability): TravelCheckoutViewState.BookingConfigViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
