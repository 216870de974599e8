/*
 * Moshi-mapped saved place chosen by the user: its suggestion type, coordinates, optional name,
 * description and current user location, with saved_place_id read into id.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

data class SelectedSavedPlaceRemote(
    @Json(name = "type") val type: SearchSuggestionRemote.Type,
    @Json(name = "coordinates") val coordinates: LocationRemote,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "user_current_location") val userCurrentLocation: LocationRemote?,
    @Json(name = "saved_place_id") val id: String
) : RemoteModel
