/*
 * Describes a booking with nested price analytics; the pick-up time stays a raw String.
 */
package io.galvito.remote.api.models.responses.paymob

data class BookingResponse(
    val id: String,
    val is_first_booking: Boolean,
    val booking_price_analytics: BookingPriceAnalytics,
    val pick_up_time: String,
)
