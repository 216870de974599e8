/*
 * State for loading countries, which starts as IDLE with no list and no error.
 */
package app.password

import app.state.ViewState

data class GetCountriesViewState(
  override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
  override val payload: ArrayList<*>? = null,
  override val errorMessage: String? = null,
): ViewState<ArrayList<*>>(
  status,
  payload,
  errorMessage
)
