/*
 * Copy helpers that move a trip-fare view state between loading, failure and success. Loading and
 * failure keep the previous payload, success replaces it, and only failure keeps an error message.
 */
package app.booking6

import app.state.ViewState.ViewStatus

fun TravelCheckoutViewState.TripFareViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

fun TravelCheckoutViewState.TripFareViewState.withError(message: String? = null) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )

fun TravelCheckoutViewState.TripFareViewState.withSuccess(payload: TravelCheckoutViewState.TripFareViewState.TripFarePayload) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
