/*
 * Copy helpers that move ScreenComponentsViewState between statuses. Loading and failure keep the
 * prior payload, so earlier content survives, while success replaces it and only failure sets
 * errorMessage.
 */
package miroNo

import app.state.ViewState.ViewStatus

fun ScreenComponentsViewState.withLoading(): ScreenComponentsViewState = copy(
    status = ViewStatus.LOADING,
    payload = this.payload,
    errorMessage = null
)

fun ScreenComponentsViewState.withSuccess(payload: ScreenComponentsViewState.Payload): ScreenComponentsViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

fun ScreenComponentsViewState.withFailure(message: String?): ScreenComponentsViewState = copy(
    status = ViewStatus.FAILURE,
    payload = this.payload,
    errorMessage = message
)
