/*
 * Each helper copies the view state with a new status; loading and failure keep the earlier
 * payload, and loading and success clear the error message.
 */
package app.alllines

import app.state.ViewState.ViewStatus

fun AllLinesPickupViewState.withLoading() =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun AllLinesPickupViewState.withSuccess(payload: AllLinesPickupViewState.LineStationsPayload) =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

fun AllLinesPickupViewState.withFailure(message: String?) =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)
