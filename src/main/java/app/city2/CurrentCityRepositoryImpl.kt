/*
 * Fetches the current city for a coordinate pair from the remote API and maps it through the
 * service locator's city mapper. It also writes a changed city id to a local store and reads it
 * back, separately from the fetch.
 */
package app.city2

import app.cache.citycfg.ChangedCityStore
import app.mapper3.ServiceLocator
import io.galvito.remote.api.ApiServiceInteractor

class CurrentCityRepositoryImpl(private val apiService: ApiServiceInteractor, private val currentChangedCityCacheInteractor: ChangedCityStore) : ConfigRepository {
  override suspend fun fetchCurrentCity(lat: Double, lng: Double) = ServiceLocator.instance.currentCityMapper().toModel(apiService.getCurrentCity(lat, lng) )

  override suspend fun cacheCurrentCity(cityId: String) {
    currentChangedCityCacheInteractor.setCurrentChangedCityId(cityId)
  }

  override suspend fun getCachedCurrentCity(): String? = currentChangedCityCacheInteractor.getCurrentChangedCityId()
}
