/*
 * Moves the configuration state to success, loading or failure by copying it, so callers get a new
 * state rather than a mutated one.
 */
package app.booking.minovio

import app.state.ViewState.ViewStatus

fun ConfigurationAndWayPointsViewState.withSuccess(payload: ConfigurationPayload): ConfigurationAndWayPointsViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun ConfigurationAndWayPointsViewState.withLoading(): ConfigurationAndWayPointsViewState {
    // The payload carries over, so data loaded earlier stays available during a reload.
    return copy(status = ViewStatus.LOADING, payload = this.payload, errorMessage = null)
}

fun ConfigurationAndWayPointsViewState.withFailure(errorMessage: String?): ConfigurationAndWayPointsViewState {
    // The payload is kept here too, and only the message changes.
    return copy(status = ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
}
