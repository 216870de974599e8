/*
 * Moshi model of a trip's booking limits: the most seats that can be booked and the carrier's
 * seat-selection configuration.
 */
package io.galvito.remote.api.models.responses.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelTripBookingConfigRemote(
    @Json(name = "max_bookable_seat_count") val maxBookableSeatsCount: Int,
    @Json(name = "carrier") val carrierConfig: CarrierConfigRemote,
) : RemoteModel
