/*
 * Wraps a booking from the booking key, or null when none is returned.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.BookingInfoRemote

data class UnratedBookingResponse(
    @Json(name = "booking") val bookingInfo: BookingInfoRemote?
)
