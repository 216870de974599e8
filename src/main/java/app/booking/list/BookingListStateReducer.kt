/*
 * Extensions copy ListBookingsViewState with a new status; withLoading and withError keep the
 * current payload, while withSuccess replaces it.
 */
package app.booking.list

import app.state.ViewState

fun ListBookingsViewState.withSuccess(payload: Payload) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

fun ListBookingsViewState.withLoading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Only this one sets errorMessage; the others clear it to null.
 */
fun ListBookingsViewState.withError(message: String?) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
