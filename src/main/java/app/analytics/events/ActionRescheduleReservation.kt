/*
 * Reschedule event that pairs the old shift time and reservation id with the new shift's time and
 * id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionRescheduleReservation(
    val oldShiftTime: String,
    val oldReservationId: String,
    val newShiftTime: String,
    val newShiftId: String
) : NamedItem("action_reschedule_reservation")
