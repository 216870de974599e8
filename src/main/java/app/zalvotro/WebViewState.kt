/*
 * Web view state carrying a BookingMessage payload; the defaults describe an idle state with
 * nothing loaded.
 */
package app.zalvotro

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class WebViewState(
  override val status: ViewStatus = IDLE,
  override val payload: BookingMessage? = null,
  override val errorMessage: String? = null,
) : ViewState<BookingMessage>(status, payload, errorMessage)
