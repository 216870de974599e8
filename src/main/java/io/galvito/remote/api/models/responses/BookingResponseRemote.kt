/*
 * Holds the booking result the server sends as JSON, with each property mapped from its snake_case
 * key through Moshi's Json annotation.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

/**
 * Every property is nullable, and the key booking_price_analytics is read into analyticsPrice, so
 * the Kotlin name differs from the wire name.
 */
data class BookingResponseRemote(
        @Json(name = "id") val id: String?,
        @Json(name = "is_first_booking") val isFirstBooking: Boolean?,
        @Json(name = "booking_price_analytics") val analyticsPrice: PriceRemote?,
        @Json(name = "pick_up_time") val pickUpTime: DateTimeRemote?,
        @Json(name = "payment_url") val paymentUrl: String?
) : RemoteModel
