/*
 * Moves the business configuration state to success, loading or failure through data class copies,
 * so each call returns a new state and leaves the receiver unchanged.
 */
package app.booking.minovio

import app.state.ViewState.ViewStatus

fun BusinessConfigurationAndWayPointsViewState.withSuccess(payload: BusinessConfigurationPayload): BusinessConfigurationAndWayPointsViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun BusinessConfigurationAndWayPointsViewState.withLoading(): BusinessConfigurationAndWayPointsViewState {
    // Keeps the previous payload so earlier results survive a reload, while clearing any old
    // error.
    return copy(status = ViewStatus.LOADING, payload = this.payload, errorMessage = null)
}

fun BusinessConfigurationAndWayPointsViewState.withFailure(errorMessage: String?): BusinessConfigurationAndWayPointsViewState {
    // Keeps the last payload and stores the given message, which may be null.
    return copy(status = ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
}
