/*
 * Moves the reset password token state between statuses by copying it. Loading and fail keep any
 * earlier token, and fail takes a null message when none is given.
 */
package app.password

import app.state.ViewState.ViewStatus

fun RestPasswordTokenViewState.fail(errorMessage: String? = null): RestPasswordTokenViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun RestPasswordTokenViewState.loading(): RestPasswordTokenViewState =
    copy(status = ViewStatus.LOADING, errorMessage = null)

fun RestPasswordTokenViewState.success(payload: String): RestPasswordTokenViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Only this transition drops the token, clearing both payload and error together.
 */
fun RestPasswordTokenViewState.idle(): RestPasswordTokenViewState =
    copy(status = ViewStatus.IDLE, payload = null, errorMessage = null)
