/*
 * Two lookups in sequence, the home city and then the configuration sync, with every failure
 * folded into false.
 */
package app.alllines

import app.usecases.CityConfigurationsSyncUseCase
import app.usecases.GetUserHomeCityUseCase

/**
 * Whether the user's home city offers the all-lines feature, read from its city configuration
 * (cache first, remote otherwise). No city, no configuration or a failed lookup count as off.
 */
class AllLinesCityFeatureFlagUseCase(
    private val getUserHomeCityUseCase: GetUserHomeCityUseCase,
    private val cityConfigurationsSyncUseCase: CityConfigurationsSyncUseCase,
) {

    suspend fun isEnabled(): Boolean = runCatching {
        // runCatching is inline, so this return exits isEnabled itself with false.
        val cityId = getUserHomeCityUseCase.getHomeCity()?.id ?: return false
        // Any null along the chain gives null, which the outer elvis turns into false.
        cityConfigurationsSyncUseCase.syncCityConfigurations(cityId)?.features?.allLines?.value
    }.getOrNull() ?: false
}
