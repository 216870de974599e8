/*
 * Status transitions for ChangeCityViewState, each returning a copy. Failure and loading keep the
 * current payload, success replaces it, and only failure can set an error message.
 */
package changecountry

import app.state.ViewState

fun ChangeCityViewState.withFailure(message: String?): ChangeCityViewState {
    return this.copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = message)
}

fun ChangeCityViewState.withLoading(): ChangeCityViewState {
    return this.copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)
}

fun ChangeCityViewState.withSuccess(payload: ChangeCityPayload): ChangeCityViewState {
    return this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
