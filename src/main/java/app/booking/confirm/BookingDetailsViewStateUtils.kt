/*
 * Status-change helpers for BookingDetailsViewState; each returns a copy and leaves the receiver
 * unchanged.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

/**
 * Clears the error but keeps any previous payload.
 */
fun BookingDetailsViewState.toLoading(): BookingDetailsViewState{
    return copy(status = LOADING, payload = payload, errorMessage = null)
}

fun BookingDetailsViewState.toSuccess(payload: BookingDetailsPayload): BookingDetailsViewState{
    return copy(status = SUCCESS, payload = payload, errorMessage = null)
}

/**
 * Keeps the last payload, so a failed refresh still has earlier details to show; errorMessage may
 * be null.
 */
fun BookingDetailsViewState.toFailure(errorMessage: String?): BookingDetailsViewState{
    return copy(status = FAILURE, payload = payload, errorMessage = errorMessage)
}
