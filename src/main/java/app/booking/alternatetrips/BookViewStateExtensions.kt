/*
 * Returns modified copies of the booking view state, moving its status to loading, success or
 * failure.
 */
package app.booking.alternatetrips

import app.state.ViewState

internal fun BookViewState.markLoading(): BookViewState {
    return copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)
}

internal fun BookViewState.markSuccess(outcome: BookAlternateTripsOutcome): BookViewState {
    return copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = outcome,
        errorMessage = null
    )
}

/**
 * The previous payload is kept, so an earlier outcome can remain beside the failure status.
 */
internal fun BookViewState.markFailure(errorMessage: String?): BookViewState {
    return copy(status = ViewState.ViewStatus.FAILURE, errorMessage = errorMessage)
}
