/*
 * Immutable reminder settings for a booking, carried as a view-state payload.
 */
package app.booking.confirm

data class SetReminderPayload(
    val setReminder: Boolean,
    val bookingId: String,
    val pickupTime: Long,
    val pickUpBuffer: Long,
    val walkToStationFactor: Double
)
