/*
 * Copy helpers moving a confirm-seats state to SUCCESS, FAILURE or LOADING; success and loading
 * clear errorMessage, while failure and loading keep the payload.
 */
package app.seats

import app.state.ViewState

fun ConfirmSeatsSelectionViewState.withSuccess(payload: ConfirmSeatsPayload) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

fun ConfirmSeatsSelectionViewState.withFailure(errorMessage: String?) = copy(
    status = ViewState.ViewStatus.FAILURE,
    errorMessage = errorMessage
)

fun ConfirmSeatsSelectionViewState.withLoading() =
    copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)
