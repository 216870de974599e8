/*
 * Describes the JSON shape of one trip response and names each JSON key explicitly. Moshi
 * generates its adapter at build time. Every property is non-null, so a missing or null key makes
 * parsing fail.
 */
package io.galvito.remote.api.models.responses.evlator.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

@JsonClass(generateAdapter = true)
data class EvlatorTripResponseRemote(
    @Json(name = "drop_off_station") val dropOffStation: DropOffStationRemote,
    @Json(name = "drop_off_time") val dropOffTime: DateTimeRemote,
    @Json(name = "id") val id: String,
    @Json(name = "pick_up_time") val pickUpTime: DateTimeRemote,
    @Json(name = "ride") val ride: RideRemote,
    @Json(name = "type") val type: String
) : RemoteModel
