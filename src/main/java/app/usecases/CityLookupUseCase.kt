/*
 * Forwards the id to setUserCity on the city repository, returning nothing.
 */
package app.usecases

import app.city.CityRepository

class CityLookupUseCase(private val cityRepo: CityRepository) {

    suspend fun fetchCity(id: String) {
        cityRepo.setUserCity(id)
    }

}
