/*
 * Binds the JSON "places_items" array to a list of LocationAwareSavedPlaceRemote, and unlike the
 * other responses here it does not implement RemoteModel.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.LocationAwareSavedPlaceRemote

data class LocationAwareSavedPlacesResponse(
        @Json(name = "places_items") val locationAwareSavedPlaces: List<LocationAwareSavedPlaceRemote>
)
