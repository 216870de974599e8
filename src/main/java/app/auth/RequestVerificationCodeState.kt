/*
 * Builds a new RequestVerificationCode for each status change instead of mutating it. Failure and
 * loading keep the current payload, and loading clears any message; success replaces the payload
 * and drops the message.
 */
package app.auth

import app.state.ViewState

fun RequestVerificationCode.markFailure(errorMessage: String?) = RequestVerificationCode(
    status = ViewState.ViewStatus.FAILURE,
    data = this.data,
    message = errorMessage
)

fun RequestVerificationCode.markLoading() = RequestVerificationCode(
    status = ViewState.ViewStatus.LOADING,
    data = this.data
)

fun RequestVerificationCode.markSuccess(payload: RequestVerificationCode.RequestPayload) =
    RequestVerificationCode(
        status = ViewState.ViewStatus.SUCCESS,
        data = payload
    )
