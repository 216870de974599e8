/*
 * State holding a loading flag and the full country list.
 */
package auth.countries

import app.state.ViewState2
import app.ui.model.Country

data class CountriesViewState(
    val inProgress: Boolean = false,
    val allCountries: List<Country> = emptyList()
) : ViewState2
