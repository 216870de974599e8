/*
 * State transitions built by copy. Loading clears the error and failure sets the message, and both
 * keep the previous payload. Success replaces the payload and clears the error.
 */
package app.phonestate

import app.state.ViewState.ViewStatus

internal inline fun ChangePhoneNumberViewState.failure(message: String?): ChangePhoneNumberViewState =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)

internal inline fun ChangePhoneNumberViewState.loading(): ChangePhoneNumberViewState =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

internal inline fun ChangePhoneNumberViewState.success(payload: ChangePhoneNumberViewState.Payload): ChangePhoneNumberViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
