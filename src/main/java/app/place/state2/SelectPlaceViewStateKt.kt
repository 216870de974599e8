/*
 * Extension helpers that move a SelectPlaceViewState between statuses through copy.
 */
package app.place.state2

import app.state.ViewState.ViewStatus

/**
 * Keeps the current payload, so shown data survives a reload, and clears any earlier error.
 */
fun SelectPlaceViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Replaces the payload entirely and clears the error.
 */
fun SelectPlaceViewState.withSuccess(
    payload: SelectPlaceViewState.SelectPlaceFieldsPayload
) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

/**
 * Keeps the last payload next to the failure message.
 */
fun SelectPlaceViewState.withFailure(errorMessage: String?) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage
    )
