/*
 * Each helper returns a copy: failure keeps payload and sets the message, loading keeps payload
 * and clears the error, success replaces payload.
 */
package app.minovio.confirmation

import app.state.ViewState

fun RequestMinoVioViewState.toFailure(message: String?) = copy(
    status = ViewState.ViewStatus.FAILURE,
    payload = payload,
    errorMessage = message
)

fun RequestMinoVioViewState.toLoading() = copy(
    status = ViewState.ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun RequestMinoVioViewState.toSuccess(payload: String) = copy(
    status = ViewState.ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
