/*
 * Passes the city id straight to getCachedAroundOnETAs on the injected CityRepository and returns
 * its result.
 */
package app.domain.usecase

import app.city.CityRepository

class CityLookupUseCase(
    private val cityRepo: CityRepository
) {
    // Fetch city information
    suspend operator fun invoke(cityId: String) = cityRepo.getCachedAroundOnETAs(cityId)
}
