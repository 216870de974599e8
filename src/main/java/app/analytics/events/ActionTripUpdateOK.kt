/*
 * Event named action_trip_update_OK, with an upper-case ending, carrying only the booking id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionTripUpdateOK(
    val bookingId: String
) : NamedItem("action_trip_update_OK")
