/*
 * Status transitions for WithdrawConsentResultViewState: loading and failure keep the current
 * payload, success stores the given one, and only failure sets errorMessage.
 */
package miroNo

import app.state.ViewState.ViewStatus

fun WithdrawConsentResultViewState.withLoading(): WithdrawConsentResultViewState = copy(
    status = ViewStatus.LOADING,
    payload = this.payload,
    errorMessage = null
)

/**
 * For example, withSuccess(WithdrawConsentError.Completed) gives status SUCCESS, payload Completed
 * and a null errorMessage.
 */
fun WithdrawConsentResultViewState.withSuccess(payload: WithdrawConsentResultViewState.WithdrawConsentError): WithdrawConsentResultViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

fun WithdrawConsentResultViewState.withFailure(message: String?): WithdrawConsentResultViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = this.payload,
        errorMessage = message
    )
