/*
 * Serves the country list from a local cache, refreshes that cache from the remote API, and
 * resolves the country stored in a city's configuration. fetchCountries writes the cache that
 * getCountries reads, so getCountries reflects only the last saved list. Each fetched country is
 * both stored with a computed dialling prefix and mapped to a domain model.
 */
package app.countries

import app.cache.citycfg.CityConfigRepository
import app.domain.CountryModel
import app.mapper3.ServiceLocator
import app.model2.CountryItem
import app.navigation.CountryCache
import com.google.i18n.phonenumbers.PhoneNumberUtil
import io.galvito.cache.models.CountryCache as CountryCacheModel
import io.galvito.remote.api.ApiServiceInteractor

open class CountryRepositoryImpl(
    private val countryCache: CountryCache,
    private val apiService: ApiServiceInteractor,
    private val cityConfigurationsCacheInteractor: CityConfigRepository,
) : CountriesRepository {

    override fun getCountries(): List<CountryItem> =
        countryCache.countryCaches.map {
            CountryItem(
                name = it.name,
                phoneCode = it.phoneCode,
                countryCode = it.code,
            )
        }

    override suspend fun fetchCountries(
        deviceUUID: String,
        osId: String,
    ): List<CountryModel> {
        val response = apiService.getCountries(
            deviceUUID,
            osId
        ).await()

        val countries = response.supportedCountries
        // The loaded countries are kept with their dialling prefixes for the screens that read the
        // cached list (the welcome screen's network country, the phone step's picker).
        countryCache.saveCountries(countries.map {
            CountryCacheModel(
                name = it.name,
                code = it.code,
                phoneCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(it.code.uppercase()).toString()
            )
        })
        return countries.map {
            ServiceLocator
                .supportedCountryMapper()
                .fromRemote(it)
        }
    }

    override suspend fun getCachedCountry(cityId: String): SelectedCountryInfo {
        val country = cityConfigurationsCacheInteractor.loadCityConfig(cityId)?.country
            ?.let { countryItem ->
                ServiceLocator
                    .selectedCountryInfoMapper
                    .toDomain(countryItem)
            }
        // Thrown when the city has no cached config or its config carries no country.
        return country ?: throw IllegalStateException("value not cached")
    }
}
