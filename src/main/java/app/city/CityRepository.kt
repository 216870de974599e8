/*
 * Declares suspend calls for city data plus one non-suspending check of whether configurations are
 * cached. awaitChannel hands out a BroadcastChannel of Unit signals.
 */
package app.city

import app.model2.CityConfigurationsItem
import app.domain.City
import app.model2.TripOptionsItem
import kotlinx.coroutines.channels.BroadcastChannel
import widget.model.TravelExplorerCityItem

/**
 * City configurations, supported cities and the user's city, from the server and the local cache.
 */
interface CityRepository {

    suspend fun awaitChannel(): BroadcastChannel<Unit>

    suspend fun fetchCityConfigurations(cityId: String): CityConfigurationsItem

    /**
     * Returns null when nothing is cached for that city.
     */
    suspend fun getCachedCityConfigurations(cityId: String): CityConfigurationsItem?

    suspend fun fetchSupportedCities(country: String, language: String): List<City?>

    /**
     * The travel explorer and supported city lists may contain null entries.
     */
    suspend fun fetchTravelExplorerCities(cityId: String): List<TravelExplorerCityItem?>

    suspend fun getCachedAroundOnETAs(cityId: String): TripOptionsItem?

    fun isCityConfigurationsCached(): Boolean

    suspend fun saveCityConfigurations(cityConfigurations: CityConfigurationsItem)

    suspend fun setUserCity(cityId: String)
}
