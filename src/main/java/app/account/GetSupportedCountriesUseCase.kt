/*
 * Forwards the language and country code unchanged to the countries repository and returns its
 * list as it comes.
 */
package app.account

import app.countries.CountriesRepository
import app.domain.CountryModel

class GetSupportedCountriesUseCase(private val countriesRepo: CountriesRepository) {
    suspend fun fetchCountries(language: String, countryCode: String): List<CountryModel> {
        return countriesRepo.fetchCountries(language, countryCode)
    }
}
