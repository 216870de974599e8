/*
 * Each extension returns a new state through copy, leaving the receiver unchanged.
 */
package app.ixmera

import app.state.ViewState.ViewStatus

/**
 * Clears the error but keeps any earlier payload.
 */
fun SignupViewState.withLoading() = copy(status = ViewStatus.LOADING, errorMessage = null)

fun SignupViewState.withSuccess(payload: SignUpPayload) = copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Keeps the current payload, and errorMessage may be null.
 */
fun SignupViewState.withFailure(errorMessage: String?) = copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage
    )
