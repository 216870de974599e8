/*
 * Transitions for RequestTripViewState, each built with copy.
 */
package app.travel.search

import app.state.ViewState

/**
 * The message defaults to null, so a failure may carry no text; the payload is kept.
 */
fun TravelSearchTripsViewState.RequestTripViewState.failure(message: String? = null) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )

fun TravelSearchTripsViewState.RequestTripViewState.loading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * The payload becomes Unit: success here marks completion only and carries no data.
 */
fun TravelSearchTripsViewState.RequestTripViewState.success() =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = Unit,
        errorMessage = null
    )
