/*
 * Copy-based transitions for the select-place state. FAILURE keeps the last payload and sets the
 * message, LOADING keeps the payload and clears the error, and SUCCESS replaces the payload.
 */
package almetia

import app.state.ViewState.ViewStatus

fun SelectPlaceViewState.withFailure(message: String?): SelectPlaceViewState =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)

fun SelectPlaceViewState.withLoading(): SelectPlaceViewState =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun SelectPlaceViewState.withSuccess(payload: SelectPlacePayload): SelectPlaceViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
