/*
 * Event action_set_local_trip_reminder with a booking id and two nullable Long time values.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSetLocalTripReminder(
    val bookingId: String,
    val reminderTime: Long?,
    val intervalBeforePickup: Long?,
) : NamedItem("action_set_local_trip_reminder")
