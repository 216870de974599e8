/*
 * Reducers that copy a ListPackagesViewState into a new status. Loading and success clear the
 * error, and failure sets it. Loading and failure keep the current payload.
 */
package app.crosssell2

import app.state.ViewState

fun ListPackagesViewState.loading() = copy(
    status = ViewState.ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun ListPackagesViewState.success(payload: ListPackagesPayload) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

fun ListPackagesViewState.failure(errorMessage: String?) = copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
