/*
 * Status transitions for phone validation; each returns a copy and leaves the receiver unchanged.
 */
package auth.signup

import app.state.ViewState

/**
 * Loading keeps the previous payload and clears the error.
 */
fun ValidatePhoneViewState.loading(): ValidatePhoneViewState =
    this.copy(status = ViewState.ViewStatus.LOADING, payload = this.payload, errorMessage = null)

fun ValidatePhoneViewState.success(payload: ValidatePhoneViewState.Payload): ValidatePhoneViewState =
    this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Unlike the other fail functions, the message has no default, so callers must pass one, even
 * null.
 */
fun ValidatePhoneViewState.fail(errorMessage: String?): ValidatePhoneViewState =
    this.copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)

/**
 * Resets the payload to null, not to the Idle payload object.
 */
fun ValidatePhoneViewState.idle(): ValidatePhoneViewState =
    this.copy(status = ViewState.ViewStatus.IDLE, payload = null, errorMessage = null)
