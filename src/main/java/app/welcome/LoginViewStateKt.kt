/*
 * Copy-based transitions for LoginViewState. loading and failure keep the current payload, so one
 * set by an earlier success survives them, while success replaces it; failure stores null messages
 * as given.
 */
package app.welcome

import app.state.ViewState.ViewStatus

fun LoginViewState.loading(): LoginViewState = copy(
    status = ViewStatus.LOADING,
    payload = payload,
    errorMessage = null
)

fun LoginViewState.success(payload: LoginViewState.LoginPayload): LoginViewState = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

fun LoginViewState.failure(errorMessage: String?): LoginViewState = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
