/*
 * Analytics event holding booking and ride ids plus a Long time difference.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectAlternateTrip(
    val bookingId: String,
    val rideId: String,
    val timeDifference: Long,
) : NamedItem("action_select_alternate_trip")
