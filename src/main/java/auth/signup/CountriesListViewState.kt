/*
 * Holds the countries list screen's status, an optional payload wrapping the country list and an
 * optional error, starting idle with neither set.
 */
package auth.signup

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.Country

data class CountriesListViewState(
  override val status: ViewStatus = ViewStatus.IDLE,
  override val payload: Payload? = null,
  override val errorMessage: String? = null
) : ViewState<CountriesListViewState.Payload>(status, payload, errorMessage) {
  data class Payload(val countryList: List<Country>)
}
