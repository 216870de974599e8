package app.shift

import app.state.ViewState.ViewStatus

/**
 * Keeps the last payload, so a failed refresh does not drop shifts already shown.
 */
fun ShiftsViewState.withFailure(errorMessage: String?) =
  copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

/**
 * Clears any earlier error but keeps the previous payload, so stale shifts stay available while
 * reloading.
 */
fun ShiftsViewState.withLoading() = copy(status = ViewStatus.LOADING, errorMessage = null)

fun ShiftsViewState.withSuccess(payload: ShiftsViewState.PayLoad) =
  copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
