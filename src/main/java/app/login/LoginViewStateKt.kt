/*
 * Status transitions for LoginViewState, each returning a new copy rather than changing the
 * receiver.
 */
package app.login

import app.state.ViewState

/**
 * Keeps the previous payload and clears any old error.
 */
fun LoginViewState.loading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

fun LoginViewState.failure(message: String?) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )

/**
 * Replaces the payload and drops the error.
 */
fun LoginViewState.success(payload: LoginViewState.LoginStatusPayload) =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
