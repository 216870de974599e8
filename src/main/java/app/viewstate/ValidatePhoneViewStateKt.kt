/*
 * Move a ValidatePhoneViewState to LOADING, SUCCESS or FAILURE through copy. Loading and failure
 * keep the existing payload, so a failure after a success still carries the previous payload;
 * loading and success clear any error message.
 */
package app.viewstate

import app.state.ViewState
import app.viewstate.ValidatePhoneViewState.ValidatePhonePayload

fun ValidatePhoneViewState.withLoading(): ValidatePhoneViewState =
    copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)

fun ValidatePhoneViewState.withSuccess(
    payload: ValidatePhonePayload
): ValidatePhoneViewState {
  return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun ValidatePhoneViewState.withFailure(errorMessage: String?): ValidatePhoneViewState {
  return copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = errorMessage)
}
