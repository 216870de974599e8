/*
 * Fetches the current city for a latitude and longitude and stores only its id, which reads back
 * as nullable.
 */
package app.city2

import app.model2.CurrentChangedCityItem

/**
 * The city the user is in, from the server by location, and the id of the last city cached.
 */
interface ConfigRepository {

    suspend fun fetchCurrentCity(lat: Double, lng: Double): CurrentChangedCityItem

    suspend fun cacheCurrentCity(cityId: String)

    suspend fun getCachedCurrentCity(): String?
}
