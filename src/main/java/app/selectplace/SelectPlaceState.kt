/*
 * Helpers that derive a new view state by copying the current one with a new status.
 */
package app.selectplace

import app.state.ViewState.ViewStatus

fun SelectPlaceViewState.succeeded(payload: SelectPlaceViewState.SelectPlaceFieldsPayload) =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * The current payload is kept, so the last selected place survives an error.
 */
fun SelectPlaceViewState.failed(message: String?) =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)
