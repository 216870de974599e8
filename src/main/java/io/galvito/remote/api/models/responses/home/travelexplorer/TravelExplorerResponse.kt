/*
 * Wraps the cities array of the travel explorer JSON as a list of city models.
 */
package io.galvito.remote.api.models.responses.home.travelexplorer

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelExplorerResponse(
    @Json(name = "cities") val cities: List<TravelExplorerCityRemote>
) : RemoteModel
