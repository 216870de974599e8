/*
 * Carries a status and an error, with a payload that is only Unit or null.
 */
package auth.signup

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class InvalidAuthStateViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: Unit? = null,
  override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
