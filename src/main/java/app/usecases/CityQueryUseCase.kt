/*
 * Exposes the city repository's cached configuration lookup by city id and its
 * isCityConfigurationsCached check.
 */
package app.usecases

import app.city.CityRepository

class CityQueryUseCase(private val cityRepo: CityRepository) {

    suspend fun getCity(cityId: String) = cityRepo.getCachedCityConfigurations(cityId)

    fun isCityAvailable() = cityRepo.isCityConfigurationsCached()

}
