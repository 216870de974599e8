/*
 * Builds a new SendVerificationCode for each status change. Failure keeps the old payload beside
 * the new message, loading keeps the payload and clears the message, and success replaces both.
 */
package app.auth

import app.state.ViewState

fun SendVerificationCode.markFailure(errorMessage: String?) = SendVerificationCode(
    status = ViewState.ViewStatus.FAILURE,
    data = this.data,
    message = errorMessage
)

fun SendVerificationCode.markLoading() = SendVerificationCode(
    status = ViewState.ViewStatus.LOADING,
    data = this.data
)

fun SendVerificationCode.markSuccess(payload: SendVerificationCode.SendVerificationCodePayload) = SendVerificationCode(
    status = ViewState.ViewStatus.SUCCESS,
    data = payload
)
