/*
 * Status and error of the add-password screen; payload is Unit because success carries no data.
 */
package app.password

import app.state.ViewState

 data class AddPasswordViewState (
  override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
  override val payload: Unit? = null,
  override val errorMessage: String? = null,
): ViewState<Unit>(status, payload, errorMessage)
