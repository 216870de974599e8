/*
 * Pagination state transitions, each returning a copy with the given status.
 */
package app.travel.search

import app.state.ViewState

/**
 * Idle resets fully, dropping both payload and error, unlike loading, which keeps the payload.
 */
fun TravelSearchTripsViewState.PaginateTravelTripsViewState.idle() =
    copy(
        status = ViewState.ViewStatus.IDLE,
        payload = null,
        errorMessage = null
    )

fun TravelSearchTripsViewState.PaginateTravelTripsViewState.loading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Swaps in the given TripsResult and clears the error.
 */
fun TravelSearchTripsViewState.PaginateTravelTripsViewState.success(payload: TravelSearchTripsViewState.TripsResult) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
