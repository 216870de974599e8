/*
 * Analytics event action_last_seen_label_clicked, pairing a ride id with the remote API's
 * TripStatus.
 */
package app.analytics.events

import app.analytics.NamedItem
import io.galvito.remote.api.models.TripStatus

data class ActionLastSeenLabelClicked(
    val rideId: String,
    val bookingStatus: TripStatus,
) : NamedItem("action_last_seen_label_clicked")
