package app.featureflags

import app.city.CityRepository
import widget.model.TravelExplorerCityItem

class ConfigFetcher(
    private val repo: CityRepository
){
    /**
     * Returns the travel explorer cities the repository holds for the city key.
     */
    suspend fun fetchValue(key: String): List<TravelExplorerCityItem?> {
        return repo.fetchTravelExplorerCities(key)
    }
}
