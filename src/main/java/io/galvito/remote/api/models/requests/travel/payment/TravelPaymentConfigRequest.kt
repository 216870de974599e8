package io.galvito.remote.api.models.requests.travel.payment

import com.squareup.moshi.Json

import io.galvito.remote.api.models.RemoteModel

/**
 * Request for querying for the available payment methods.
 *
 */
data class TravelPaymentConfigRequest(
    @Json(name = "pickup_station_id") val pickupStationId: String,
    @Json(name = "dropoff_station_id") val dropOffStationId: String,
    @Json(name = "promotion_code") val promoCode: String?,
    @Json(name = "fare_class_id") val fareClassId: String,
    @Json(name = "seat_count") val numberOfSeats: Int,
    @Json(name = "seats") val seatsIDs: List<String>?) : RemoteModel
