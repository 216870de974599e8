/*
 * Extension helpers that move a BookingConfigViewState to a new status through copy, clearing any
 * error message.
 */
package app.booking.confirm

import app.booking.confirm.BookingConfigViewState.BookingConfigPayload
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

/**
 * Keeps the current payload, so earlier data stays available while loading.
 */
fun BookingConfigViewState.toLoading(): BookingConfigViewState{
    return copy(status = LOADING, payload = payload, errorMessage = null)
}

fun BookingConfigViewState.toSuccess(payload: BookingConfigPayload): BookingConfigViewState{
    return copy(status = SUCCESS, payload = payload, errorMessage = null)
}
