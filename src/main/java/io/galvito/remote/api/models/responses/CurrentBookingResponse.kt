/*
 * Wraps the "booking" key; nullable, so a reply lacking one still parses.
 */
package io.galvito.remote.api.models.responses

import io.galvito.remote.api.models.BookingInfoRemote

data class CurrentBookingResponse(
    val booking: BookingInfoRemote?
)
