/*
 * Records pulling up booking details, carrying the ride id, whether the ride has started, and the
 * booking status.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionPullUpBookingDetails(
    val rideId: String,
    val isRideStarted: Boolean,
    val bookingStatus: TripStatus2,
) : NamedItem("action_pullup_booking_details")
