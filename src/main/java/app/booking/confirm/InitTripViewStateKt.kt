/*
 * Marks trip initialization as succeeded with the given payload and clears any earlier error.
 */
package app.booking.confirm

import app.state.ViewState

fun InitTripViewState.toSuccess(payload: InitTripViewStatePayload): InitTripViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}
