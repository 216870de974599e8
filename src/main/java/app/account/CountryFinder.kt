/*
 * Finds a country in the provider's list by exact code.
 */
package app.account

import app.model2.CountryItem

class CountryFinder(private val countriesUseCase: CountryListProvider) {
    companion object {
        const val DEFAULT_COUNTRY_CODE = "eg"
    }

    fun findCountry(countryCode: String): CountryItem {
        val countries = countriesUseCase.getCountries()
        return countries.find {
            it.countryCode == countryCode
        } ?: countries.first {
            it.countryCode == DEFAULT_COUNTRY_CODE
        }
    }
}
