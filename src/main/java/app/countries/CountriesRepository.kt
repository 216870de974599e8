/*
 * Only getCountries is synchronous. Fetching needs the device id and OS id, and the city lookup
 * returns the country's id, name and region code.
 */
package app.countries

import app.domain.CountryModel
import app.model2.CountryItem

/**
 * Supported countries: the cached list, the server's list and the country of a cached city.
 */
interface CountriesRepository {

    fun getCountries(): List<CountryItem>

    suspend fun fetchCountries(deviceUUID: String, osId: String): List<CountryModel>

    suspend fun getCachedCountry(cityId: String): SelectedCountryInfo
}
