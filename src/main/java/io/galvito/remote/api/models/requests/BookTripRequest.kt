/*
 * Carries a trip booking as a JSON body, with Moshi @Json annotations mapping each Kotlin property
 * to a snake_case key such as seat_count, and reuses response models for payment type, booking
 * method, location and place suggestion.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.BookingMethodRemote
import io.galvito.remote.api.models.responses.LocationRemote
import io.galvito.remote.api.models.responses.PaymentOptionTypeRemote
import io.galvito.remote.api.models.responses.SelectedPlaceSuggestionInfoResponse

/**
 * Only tripType, seatCount, paymentMethod, expectedPrice and bookingMethod are non-null; the five
 * properties defaulting to null may be omitted at construction, while the other nullable ones must
 * be passed explicitly, even as null.
 */
data class BookTripRequest(
    @Json(name = "trip_type") val tripType: String,
    @Json(name = "pickup_station_id") val pickupId: String? = null,
    @Json(name = "dropoff_station_id") val dropoffId: String? = null,
    @Json(name = "promotion_code") val promotionCode: String?,
    @Json(name = "seat_count") val seatCount: Int,
    @Json(name = "payment_method") val paymentMethod: PaymentOptionTypeRemote,
    @Json(name = "payment_reference") val paymentReference: String?,
    @Json(name = "expected_price") val expectedPrice: Int,
    @Json(name = "pickup_name") val pickUpName: String? = null,
    @Json(name = "dropoff_name") val dropOffName: String? = null,
    @Json(name = "search_session_id") val searchSessionId: String? = null,
    @Json(name = "user_current_location") val location: LocationRemote?,
    @Json(name = "booking_method") val bookingMethod: BookingMethodRemote,
    @Json(name = "subscription_id") val subscriptionId: String?,
    @Json(name = "search_suggestion") val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoResponse?,
    @Json(name = "passengers_info") val passengersInfo: PassengersInfoRemote?
)
