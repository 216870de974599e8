/*
 * Holds the JSON body of a fare-details request for a trip between two stations. Moshi's @Json
 * annotations map each property to a snake_case key.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Only the two station IDs and seatsCount are required. The promotion code, fare class and seat ID
 * list may be null.
 */
data class TravelTripFareDetailsRequest (
    @Json(name = "pickup_station_id") val pickupStationId: String,
    @Json(name = "dropoff_station_id") val dropoffStationId: String,
    @Json(name = "promotion_code") val promoCode: String?,
    @Json(name = "fare_class_id") val fareClassId: String?,
    @Json(name = "seat_count") val seatsCount: Int,
    @Json(name = "seats") val seatsIDs: List<String>?
): RemoteModel
