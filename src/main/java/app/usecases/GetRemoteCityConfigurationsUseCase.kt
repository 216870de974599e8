/*
 * Fetches one city's configurations from the city repository by id, with no caching here.
 */
package app.usecases

import app.city.CityRepository

class GetRemoteCityConfigurationsUseCase(
    private val cityRepo: CityRepository
) {

    suspend fun getCityConfigurations(cityId: String) =
        cityRepo.fetchCityConfigurations(cityId)

}
