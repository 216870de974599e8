/*
 * Moshi-bound pair of city names that maps JSON "pickup" and "dropoff" to non-nullable strings.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class PickupDropOffCitiesRemote(
    @Json(name = "pickup") val pickup: String,
    @Json(name = "dropoff") val dropOff: String
) : RemoteModel
