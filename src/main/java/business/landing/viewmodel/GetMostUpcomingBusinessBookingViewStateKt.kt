/*
 * Transition helpers for the upcoming-booking state; each returns a copy with a new status.
 */
package business.landing.viewmodel

import app.state.ViewState
import app.ui.model.BookingInfoUiModel

/**
 * Loading keeps the previous payload and clears only the error message.
 */
fun GetMostUpcomingBusinessBookingViewState.toLoading() = copy(
    status = ViewState.ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun GetMostUpcomingBusinessBookingViewState.toSuccess(payload: List<BookingInfoUiModel>) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * Failure also keeps the last payload, so bookings loaded earlier survive an error.
 */
fun GetMostUpcomingBusinessBookingViewState.toFailure(errorMessage: String) = copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
