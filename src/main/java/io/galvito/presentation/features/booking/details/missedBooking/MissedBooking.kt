/*
 * Sealed intent whose one member carries a trip pickup date-time for a reschedule check.
 */
package io.galvito.presentation.features.booking.details.missedBooking

import app.ui.model.DateTimeUiModel
import app.state.Named

sealed class MissedBooking : Named {

    data class CheckMissedBookingCanReSchedule(val tripPickupDateTime: DateTimeUiModel) : MissedBooking()
}
