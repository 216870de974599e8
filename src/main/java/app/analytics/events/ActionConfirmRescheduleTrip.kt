/*
 * Data class that passes action_confirm_reschedule_trip to NamedItem, with the booking id and ride
 * id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionConfirmRescheduleTrip(
    val bookingId: String,
    val rideId:String
):NamedItem(name = "action_confirm_reschedule_trip")
