/*
 * Copy helpers that move a listing view state to a new status. Loading and failure keep the
 * current payload, while success replaces it. Only failure sets an error message; the other two
 * clear it.
 */
package app.booking.fareclass

import app.state.ViewState

fun FareClassesListingViewState.withLoading(): FareClassesListingViewState {
    return copy(status =  ViewState.ViewStatus.LOADING, payload =  payload, errorMessage = null)
}

fun FareClassesListingViewState.withFailure(message: String?): FareClassesListingViewState {
    return copy(status =  ViewState.ViewStatus.FAILURE, payload =  payload, errorMessage = message)
}

fun FareClassesListingViewState.withSuccess(payload: FareClassesListingViewState.ListingPayload): FareClassesListingViewState {
    return copy(status =  ViewState.ViewStatus.SUCCESS, payload =  payload, errorMessage = null)
}
