/*
 * Transition helpers used by the reducer. Loading and failure keep the existing payload, so
 * options already shown survive a reload or error. Success replaces the payload, and each helper
 * sets or clears errorMessage.
 */
package referrer.viewmodel

import app.state.ViewState.ViewStatus

fun FreeTripsViewState.loading(): FreeTripsViewState = copy(
    status = ViewStatus.LOADING,
    payload = getData(),
    errorMessage = null
)

fun FreeTripsViewState.success(payload: FreeTripsViewState.Payload): FreeTripsViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

fun FreeTripsViewState.failure(message: String? = null): FreeTripsViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = getData(),
        errorMessage = message
    )
