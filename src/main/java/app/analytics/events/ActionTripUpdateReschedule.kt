/*
 * Event action_trip_update_RESCHEDULE that carries a booking id and a count of alternate trips.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionTripUpdateReschedule(
    val bookingId: String,
    val alternateTripsCount: Int,
) : NamedItem("action_trip_update_RESCHEDULE")
