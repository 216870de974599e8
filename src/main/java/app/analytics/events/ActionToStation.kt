/*
 * Analytics event named action_to_station, with the ride id and whether it has started.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionToStation(
    val rideId: String,
    val isRideStarted: Boolean
) : NamedItem("action_to_station")
