/*
 * Moshi model of one trip endpoint, used for both pickup and drop-off, pairing a time that carries
 * its zone offset with a station and a city.
 */
package io.galvito.remote.api.models.responses.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.StationRemote
import io.galvito.remote.api.models.travel.DateTimeWithTimeZoneOffsetRemote

data class DestinationDataRemote(
    @Json(name = "time") val time: DateTimeWithTimeZoneOffsetRemote,
    @Json(name = "station") val station: StationRemote,
    @Json(name = "city") val city: BookingTravelCityRemote
)
