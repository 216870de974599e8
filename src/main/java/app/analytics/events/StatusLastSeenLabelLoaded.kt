/*
 * Event named status_last_seen_label_loaded with a ride id and its TripStatus2 booking status.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusLastSeenLabelLoaded(
    val rideId: String,
    val bookingStatus: TripStatus2
) : NamedItem("status_last_seen_label_loaded")
