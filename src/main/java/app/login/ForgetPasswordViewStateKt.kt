/*
 * Transition helpers that each build a new ForgetPasswordViewState from the current one through
 * copy, leaving the receiver unchanged.
 */
package app.login

import app.state.ViewState.ViewStatus

internal inline fun ForgetPasswordViewState.withLoading() = copy(status = ViewStatus.LOADING, message = null)

internal inline fun ForgetPasswordViewState.withSuccess() = copy(status = ViewStatus.SUCCESS, data = Unit, message = null)

/**
 * The data field is left as it was, so a failure after an earlier success still carries the Unit
 * payload.
 */
internal inline fun ForgetPasswordViewState.withFailure(errorMessage: String?) =
    copy(status = ViewStatus.FAILURE, message = errorMessage)
