/*
 * Decides whether travel suggestions are enabled for a city, based on its cached or remote
 * configuration.
 */
package calsaren.usecase

import app.usecases.CityQueryUseCase
import app.usecases.GetRemoteCityConfigurationsUseCase

class CityConfigurationsUseCase(
    private val getCityConfigurationsCacheUseCase: CityQueryUseCase,
    private val getCityConfigurationsRemoteUseCase: GetRemoteCityConfigurationsUseCase,
) {

    suspend fun loadCityConfiguration(userCityName: String): Boolean {
        // Cached configuration first, remote as fallback; any failure counts as disabled.
        val cityConfig = try {
            getCityConfigurationsCacheUseCase.getCity(userCityName)
                ?: getCityConfigurationsRemoteUseCase.getCityConfigurations(userCityName)
        } catch (it: Exception) {
            null
        }

        // A missing config, features entry, flag or value yields false. For example, a cache miss
        // followed by a throwing remote call sets cityConfig to null, giving false.
        return cityConfig?.features?.travelSuggestions?.value ?: false
    }
}
