/*
 * Event named first_seen_bus_location, pairing a booking id with a ride id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class FirstSeenBusLocation(
    val bookingId: String,
    val rideId: String
) : NamedItem("first_seen_bus_location")
