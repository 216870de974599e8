/*
 * Pairs a station with a time that carries a timezone offset, the shape used for a trip's pickup
 * and dropoff.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelStationWithTimeRemote(
  @Json(name = "time") val time: DateTimeWithTimeZoneOffsetRemote,
  @Json(name = "station") val station: TravelStationRemote,
) : RemoteModel
