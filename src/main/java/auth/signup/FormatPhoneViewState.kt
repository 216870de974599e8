/*
 * Holds a status, an optional formatted phone wrapper as payload and an optional error message,
 * starting idle with nothing set.
 */
package auth.signup

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.FormattedPhoneWrapper

data class FormatPhoneViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: FormattedPhoneWrapper? = null,
  override val errorMessage: String? = null
) : ViewState<FormattedPhoneWrapper>(status, payload, errorMessage)
