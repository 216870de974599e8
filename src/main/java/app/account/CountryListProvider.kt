/*
 * Turns every country from the countries repository into a CountryItem with its name, country code
 * and phone code, keeping the repository's order.
 */
package app.account

import app.countries.CountriesRepository
import app.model2.CountryItem

class CountryListProvider(private val countriesRepo: CountriesRepository) {
    fun getCountries(): List<CountryItem> {
        return countriesRepo.getCountries().map {
            CountryItem(
                it.name,
                it.countryCode,
                it.phoneCode
            )
        }
    }
}
