/*
 * Data class named action_confirm_reservation; callers using positional arguments must put
 * shiftTime before reservationId.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionConfirmReservation(
    private val shiftTime:String,
    private val reservationId:String,
):NamedItem(name = "action_confirm_reservation")
