/*
 * A place picked for a trip request. Place id, name and coordinates may be null, but type is
 * required.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class RequesTripSelectedPlaceRemote(
    @Json(name = "place_id") val placeId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "lat") val lat: Double?,
    @Json(name = "lng") val lng: Double?,
    @Json(name = "type") val type: SelectedPlaceRemote.Type
) : RemoteModel
