/*
 * Pairs a city id and name with its map bounds; all three fields are required.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.BoundsRemote

data class TravelSuggestionRemote(
    @Json(name = "city_id") val cityId: String,
    @Json(name = "name") val name : String,
    @Json(name = "bounds") val bounds : BoundsRemote
) : RemoteModel
