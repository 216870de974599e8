/*
 * Fetches supported cities for a country and phone number, dropping null entries from the list.
 */
package app.usecases

import app.city.CityRepository

class GetCityRegionUseCase(
    private val cityRepo: CityRepository
) {

    suspend fun getRegion(countryId: String, phoneNumber: String) =
        cityRepo.fetchSupportedCities(countryId, phoneNumber).filterNotNull()
}
