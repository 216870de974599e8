/*
 * Returns a city's configurations cache-first. A cached entry is returned with no remote call;
 * otherwise the configurations are fetched remotely, written to the cache and returned.
 */
package app.usecases

import app.model2.CityConfigurationsItem

class CityConfigurationsSyncUseCase(
    private val getCityConfigurationsRemoteUseCase: GetRemoteCityConfigurationsUseCase,
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val saveCityConfigurationsToCacheUseCase: CityUpdateUseCase
) {

    suspend fun syncCityConfigurations(cityId: String): CityConfigurationsItem? {
        val cachedCity = getCityConfigurationsCacheUseCase.getCity(cityId)
        if (cachedCity != null) {
            return cachedCity
        }
        val remoteCity = getCityConfigurationsRemoteUseCase.getCityConfigurations(cityId)
        // The remote result is saved before returning so a later call for this city can be served
        // from the cache.
        saveCityConfigurationsToCacheUseCase.updateCity(remoteCity)
        return remoteCity
    }
}
