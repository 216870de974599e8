/*
 * Booking cancellation event with booking and ride ids and whether the ride had already started.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionCancelBooking(
    val bookingId: String,
    val rideId: String,
    val isRideStarted: Boolean
) : NamedItem("action_cancel_booking")
