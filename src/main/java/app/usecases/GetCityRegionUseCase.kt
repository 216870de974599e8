package app.usecases

import app.city.CityRepository

class GetCityRegionUseCase(
    private val cityRepo: CityRepository
) {

    /**
     * Passes both identifiers through to the repository unchanged.
     */
    suspend fun getRegion(cityId: String, regionId: String) = cityRepo.getRegion(cityId, regionId)
}
