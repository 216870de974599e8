/*
 * Status transitions for the render state, each returning a modified copy. Loading and success
 * clear the error message. Loading and failure keep whatever payload was already present.
 */
package app.booking6

import app.state.ViewState

fun TripMapComponentViewState.TripMapRenderViewState.loading(): TripMapComponentViewState.TripMapRenderViewState {
    return copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)
}

fun TripMapComponentViewState.TripMapRenderViewState.success(payload: TripMapComponentViewState.TripMapRenderViewState.Payload): TripMapComponentViewState.TripMapRenderViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

/**
 * Reusing the existing payload leaves the last route and map configuration in place next to the
 * error message.
 */
fun TripMapComponentViewState.TripMapRenderViewState.failure(message: String?): TripMapComponentViewState.TripMapRenderViewState {
    return copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
}
