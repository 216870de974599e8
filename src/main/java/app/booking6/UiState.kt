package app.booking6

import app.state.ViewState.BookingStatus

/**
 * Keeps the last payload while loading and clears any earlier error message.
 */
fun TravelCheckoutViewState.TripFareViewState.withLoading() =
    copy(
        status = BookingStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Keeps the previous payload so existing data can still be shown beside the error.
 */
fun TravelCheckoutViewState.TripFareViewState.withError(message: String? = null) =
    copy(
        status = BookingStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )

/**
 * Replaces the payload and clears the error message.
 */
fun TravelCheckoutViewState.TripFareViewState.withSuccess(payload: TravelCheckoutViewState.TripFareViewState.TripFarePayload) =
    copy(
        status = BookingStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
