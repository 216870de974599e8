/*
 * Holds a status, the current country as an optional payload and an optional error, starting idle
 * with no country.
 */
package auth.signup

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.Country

data class CurrentCountryViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: Country? = null,
  override val errorMessage: String? = null
) : ViewState<Country>(status, payload, errorMessage)
