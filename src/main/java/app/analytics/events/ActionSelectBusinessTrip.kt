/*
 * Analytics event named action_select_business_trip whose only payload is the ride id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectBusinessTrip(
    val rideId: String,
) : NamedItem("action_select_business_trip")
