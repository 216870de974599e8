/*
 * Holds a booking's pick-up or drop-off station: its id, name and "loc" location, decoded from
 * JSON.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

data class BookingStationRemote(
    @Json(name = "id") val id: String,
    @Json(name = "loc") val location: LocationRemote,
    @Json(name = "name") val name: String
) : RemoteModel
