/*
 * Analytics event flagging which OK, cancel and reschedule CTAs a trip update shows.
 */
package app.analytics.events

import app.analytics.NamedItem

data class DisplayTripUpdate(
    val bookingId: String,
    val containsOkCta: Boolean,
    val containsCancelCta: Boolean,
    val containsRescheduleCta: Boolean,
    val event: String
) : NamedItem("display_trip_update")
