/*
 * Status transitions for the consent-removal state; each returns a copy with a new status instead
 * of changing the receiver.
 */
package auth.signup

import app.state.ViewState

/**
 * Loading keeps the current payload, so providers already shown stay available, and drops any old
 * error.
 */
fun RemoveWithdrawConsentViewState.loading(): RemoveWithdrawConsentViewState =
    this.copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)

fun RemoveWithdrawConsentViewState.success(payload: RemoveWithdrawConsentViewState.Payload): RemoveWithdrawConsentViewState =
    this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Failure keeps the last payload and records the message, which may be null.
 */
fun RemoveWithdrawConsentViewState.fail(errorMessage: String? = null): RemoveWithdrawConsentViewState =
    this.copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)

/**
 * Resets to idle with no payload and no error.
 */
fun RemoveWithdrawConsentViewState.idle(): RemoveWithdrawConsentViewState =
    this.copy(status = ViewState.ViewStatus.IDLE, payload = null, errorMessage = null)
