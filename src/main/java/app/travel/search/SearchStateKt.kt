/*
 * Loading and success transitions for the first-page trips request, each returning a copy.
 */
package app.travel.search

import app.state.ViewState

/**
 * Keeps any earlier result while loading and clears the error.
 */
fun TravelSearchTripsViewState.GetTravelTripsFirstPageViewState.loading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

fun TravelSearchTripsViewState.GetTravelTripsFirstPageViewState.success(payload: TravelSearchTripsViewState.TripsResult) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
