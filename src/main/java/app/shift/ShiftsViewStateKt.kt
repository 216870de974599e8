/*
 * Moves a ShiftsViewState between load phases through copy: loading and success clear the error,
 * and loading and failure keep whatever payload was already there.
 */
package app.shift

import app.state.ViewState.ViewStatus

fun ShiftsViewState.toFailure(errorMessage: String?) =
  copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun ShiftsViewState.toLoading() = copy(status = ViewStatus.LOADING, errorMessage = null)

fun ShiftsViewState.toSuccess(payload: ShiftsViewState.ShiftsPayload) =
  copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
