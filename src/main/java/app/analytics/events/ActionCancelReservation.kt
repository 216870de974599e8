/*
 * Reservation cancellation event, named action_cancel_reservation, holding the reservation id and
 * shift time.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionCancelReservation(
    private val reservationId: String,
    private val shiftTime: String
) : NamedItem("action_cancel_reservation")
