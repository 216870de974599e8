/*
 * Forwards the given city configuration unchanged to the repository's saveCityConfigurations.
 */
package app.usecases

import app.city.CityRepository
import app.model2.CityConfigurationsItem

class CityUpdateUseCase(private val cityRepo: CityRepository) {

    suspend fun updateCity(city: CityConfigurationsItem) {
        cityRepo.saveCityConfigurations(city)
    }

}
