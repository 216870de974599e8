/*
 * Data class that passes the fixed name action_confirm_cancel_booking to NamedItem, with a booking
 * id, ride id and ride-started flag.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionConfirmCancelBooking(
    val bookingId: String,
    val rideId: String,
    val isRideStarted: Boolean,
): NamedItem(name = "action_confirm_cancel_booking")
