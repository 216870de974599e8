/*
 * Copy-based helpers set the status of a ConfirmDeleteAccountViewState; success takes an explicit
 * payload and clears the error.
 */
package account.deletion.state

import app.state.ViewState.ViewStatus

fun ConfirmDeleteAccountViewState.withSuccess(
    payload: ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload
) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null,
)

/**
 * Leaves the payload as it was and clears only the error message.
 */
fun ConfirmDeleteAccountViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Retains the existing payload alongside the failure message.
 */
fun ConfirmDeleteAccountViewState.withFailure(message: String?) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
