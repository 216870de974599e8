/*
 * Moshi model of a booked trip. It combines a first-booking flag, price analytics, aggregator
 * data, a carrier with optional phone, and pickup and drop-off endpoints, and is marked as a
 * RemoteModel.
 */
package io.galvito.remote.api.models.responses.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.travel.AggregatorDataRemote

data class BookingTravelTripResponse(
    @Json(name = "id") val id: String,
    @Json(name = "is_first_booking") val isFirstBooking: Boolean,
    @Json(name = "booking_price_analytics") val price: PriceRemote,
    @Json(name = "aggregator") val aggregator: AggregatorDataRemote,
    @Json(name = "carrier") val carrier: CarrierWithPhoneNumberRemote,
    @Json(name = "pickup") val pickupDestination: DestinationDataRemote,
    @Json(name = "dropoff") val dropOffDestination: DestinationDataRemote
) : RemoteModel
