/*
 * Analytics event named action_call_captain that carries the id of the ride.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionCallCaptain(
    val rideId: String
) : NamedItem("action_call_captain")
