/*
 * Outcomes of loading countries: a finished list, or loading in progress.
 */
package auth.countries

import app.state.Outcome
import app.ui.model.Country

sealed class CountriesResult : Outcome {
    data class Success(val countries: List<Country>) : CountriesResult()
    object Loading : CountriesResult()
}
