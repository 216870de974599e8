/*
 * Extension functions that move this state between statuses by returning a copy, so the receiver
 * itself is never changed.
 */
package auth.signup

import app.state.ViewState

fun PhoneWithoutCountryCodeViewState.success(payload: String): PhoneWithoutCountryCodeViewState =
    this.copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)


fun PhoneWithoutCountryCodeViewState.fail(errorMessage: String? = null): PhoneWithoutCountryCodeViewState =
    this.copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)

/**
 * Clears both payload and error.
 */
fun PhoneWithoutCountryCodeViewState.idle(): PhoneWithoutCountryCodeViewState =
    this.copy(status = ViewState.ViewStatus.IDLE, payload = null, errorMessage = null)
