/*
 * Moves a SelectDayViewState to loading or success by returning a changed copy.
 */
package app.trips.search

import app.state.ViewState

// Keeps the current payload and clears any error message.
fun TripDaysViewState.SelectDayViewState.setLoading(): TripDaysViewState.SelectDayViewState =
    copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)

/**
 * Unlike setLoading, this also replaces the payload.
 */
fun TripDaysViewState.SelectDayViewState.setSuccess(
    payload: TripDaysViewState.SelectDayPayload,
): TripDaysViewState.SelectDayViewState = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null,
)
