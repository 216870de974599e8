/*
 * Status holder for the invalid-auth signal; its payload type is Unit, and it starts idle with no
 * error.
 */
package addname

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class InvalidAuthStateViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: Unit? = null,
  override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
