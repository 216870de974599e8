/*
 * Event screen_reschedule_reservations that carries a single reservation id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenRescheduleReservations(
    val reservationId: String
) : NamedItem("screen_reschedule_reservations")
