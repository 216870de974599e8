/*
 * Transitions on WebViewState that return copies; only success replaces the payload, so loading
 * and failure keep the last BookingMessage.
 */
package app.zalvotro

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

fun WebViewState.loading(): WebViewState {
  return copy(status = LOADING, errorMessage = null)
}

fun WebViewState.success(result: InAppResult.Success): WebViewState {
  return copy(status = SUCCESS, payload = BookingMessage(result.inAppData), errorMessage = null)
}

fun WebViewState.fail(errorMessage: String?): WebViewState {
  return copy(status = FAILURE, errorMessage = errorMessage)
}
