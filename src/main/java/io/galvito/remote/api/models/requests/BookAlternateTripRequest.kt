/*
 * Moshi request body for booking an alternate trip, pairing the trip ID with pickup and dropoff
 * station IDs and a nested booking flow object.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json

import io.galvito.remote.api.models.BookingFlowRemote

data class BookAlternateTripRequest(
    @Json(name = "alternate_trip_id") val alternateTripId: String,
    @Json(name = "dropoff_station_id") val dropOffStationId: String,
    @Json(name = "pickup_station_id") val pickupStationId: String,
    @Json(name = "booking_flow") val bookingFlowRemote: BookingFlowRemote
)
