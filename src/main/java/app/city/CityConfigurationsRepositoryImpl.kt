/*
 * Fetches city data from the remote API, converts it with mappers taken from ServiceLocator, and
 * reads or writes cached city configurations through the cache repository. Nothing is cached
 * automatically: a fetched configuration is stored only when a caller passes it to
 * saveCityConfigurations. setUserCity posts to the API and then signals the broadcast channel that
 * awaitChannel hands out.
 */
package app.city

import app.cache.citycfg.CityConfigRepository
import app.mapper3.ServiceLocator
import app.model2.CityConfigurationsItem
import app.domain.City
import app.model2.TripOptionsItem
import widget.model.TravelExplorerCityItem
import io.galvito.remote.api.ApiServiceInteractor
import io.galvito.remote.api.models.requests.SetUserCityRequest
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel

open class CityConfigurationsRepositoryImpl(private val apiService: ApiServiceInteractor, private val cityConfigurationsCacheInteractor: CityConfigRepository) : CityRepository {

    /**
     * Buffered broadcast channel that carries a Unit signal after each successful setUserCity
     * call.
     */
    open val channel: BroadcastChannel<Unit> = BroadcastChannel(Channel.BUFFERED)

    override suspend fun awaitChannel(): BroadcastChannel<Unit> {
        return channel
    }

    override suspend fun fetchCityConfigurations(cityId: String): CityConfigurationsItem {
        // Only the cityConfigurations part of the response is mapped, and the result is returned
        // without being cached.
        val cityConfigurations = apiService.getCityConfigurations(cityId).await().cityConfigurations
        return ServiceLocator.cityConfigurationMapper().toDomain(cityConfigurations)
    }

    override suspend fun getCachedCityConfigurations(cityId: String): CityConfigurationsItem? {
        // Returns null when the cache has nothing for cityId, and the mapper runs only on a hit.
        return cityConfigurationsCacheInteractor.loadCityConfig(cityId)?.let {
            ServiceLocator.cityConfigurationCacheMapper().toCityConfigurationsModel(it)
        }
    }

    override suspend fun fetchSupportedCities(country: String, language: String): List<City?> {
        val cities = apiService.getSupportedCities(country, language).await().cities
        // The result has one entry per remote city, and entries may be null.
        return cities.map {
            ServiceLocator.supportedCityMapper().fromRemote(it)
        }
    }

    override suspend fun fetchTravelExplorerCities(cityId: String): List<TravelExplorerCityItem?> {
        // Unlike the other fetches, this call's result is used directly, with no await.
        val cities = apiService.getTravelExplorerCities(cityId).cities
        return cities.map {
            ServiceLocator.travelExplorerCityMapper().toDomain(it)
        }
    }

    override suspend fun getCachedAroundOnETAs(cityId: String): TripOptionsItem? {
        // Null if no configuration is cached, or if it has no features or no aroundOnETAs.
        val cityConfigurationsItem = getCachedCityConfigurations(cityId)
        return cityConfigurationsItem?.features?.aroundOnETAs
    }

    override fun isCityConfigurationsCached(): Boolean {
        return cityConfigurationsCacheInteractor.isTwelveHourFormatEnabled()
    }

    override suspend fun saveCityConfigurations(cityConfigurations: CityConfigurationsItem) {
        // Converts the domain item to its cache form before storing it.
        val listCity = ServiceLocator.cityConfigurationCacheMapper().toCityConfigurationsCache(cityConfigurations)
        cityConfigurationsCacheInteractor.saveCityConfig(listCity)
    }

    override suspend fun setUserCity(cityId: String) {
        apiService.setUserCity(SetUserCityRequest(SetUserCityRequest.Type.CITY, cityId)).await()
        // The signal is sent only after the API call returns, so a failing call emits nothing.
        channel.send(Unit)
    }

}
