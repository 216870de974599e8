/*
 * Top-level booking request body with trip, pickup and drop-off stations, seat count and payment
 * data, plus nested analytics, passenger details and fares.
 */
package io.galvito.remote.api.models.requests.travel.booking

import com.squareup.moshi.Json

/**
 * Only the promotion code is nullable; every other field, including the three nested objects, must
 * be supplied.
 */
data class TravelBookingRequest(
        @Json(name = "trip_id") val tripId: String,
        @Json(name = "pickup_station_id") val pickupStationId: String,
        @Json(name = "dropoff_station_id") val dropOffStationId: String,
        @Json(name = "promotion_code") val promoCode: String?,
        @Json(name = "seat_count") val seatsCount: Int,
        @Json(name = "payment_method") val paymentMethod: String,
        @Json(name = "payment_reference_id") val paymentReferenceId: String,
        @Json(name = "analytics_data") val analytics: BookingAnalyticsData,
        @Json(name = "booking_details") val bookingDetails: DistribusionBookingDetails,
        @Json(name = "fare_details") val fareDetails: FareDetails
)
