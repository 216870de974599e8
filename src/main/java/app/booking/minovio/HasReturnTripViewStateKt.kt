/*
 * Returns a successful copy holding the given return trip flag, with any error cleared.
 */
package app.booking.minovio

import app.state.ViewState.ViewStatus

fun HasReturnTripViewState.withSuccess(payload: Boolean): HasReturnTripViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
