/*
 * Copies SelectPlaceViewState into a loading or success state. Both clear the error message, and
 * loading keeps the previous payload.
 */
package app.place.state

import app.state.ViewState.ViewStatus

fun SelectPlaceViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        errorMessage = null,
    )

fun SelectPlaceViewState.withSuccess(payload: SelectPlaceViewState.SelectPlacePayload) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
