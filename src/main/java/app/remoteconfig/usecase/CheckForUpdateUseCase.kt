package app.remoteconfig.usecase

import app.city2.ConfigRepository
import app.model2.CurrentChangedCityItem

/***
 * Use case responsible for checking if the current city has changed and updating the saved city ID accordingly.
 *
 * This use case fetches the current city based on the provided latitude and longitude, compares it with
 * the saved city ID, and if a change is detected, updates the saved city ID in the repository.
 *
 * @property repo The repository used to fetch the current city and manage the city ID.
 */
class CheckForUpdateUseCase(
    private val repo: ConfigRepository,
) {

    /**
     * Checks if the city has changed and updates the saved city ID if necessary.
     *
     * @param lat The latitude of the user's current location.
     * @param lon The longitude of the user's current location.
     * @return A [CurrentChangedCityItem] if the city has changed, or null otherwise.
     */
    suspend fun checkForUpdate(
        lat: Double,
        lon: Double,
    ) : CurrentChangedCityItem? {
        // The repository is asked for the current city before the saved ID is read, so the
        // comparison below is made against the value stored before this call.
        val currentCityItem = repo.fetchCurrentCity(
            lat = lat,
            lng = lon,
        )
        val savedCityId = repo.getCachedCurrentCity()
        val cityIdChanged = currentCityItem.id != savedCityId
        val cityChanged = currentCityItem.cityChanged
        // Both conditions must hold: the repository's own change flag and a differing ID. If
        // either is false nothing is saved and null is returned, so a repeated call with the same
        // city returns null.
        return if(cityChanged && cityIdChanged) {
            repo.cacheCurrentCity(currentCityItem.id)
            currentCityItem
        } else {
            null
        }
    }
}
