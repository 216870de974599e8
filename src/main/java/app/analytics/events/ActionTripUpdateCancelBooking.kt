/*
 * Event named action_trip_update_cancel_booking, carrying only the booking id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionTripUpdateCancelBooking(
    val bookingId: String
) : NamedItem("action_trip_update_cancel_booking")
