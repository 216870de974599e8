/*
 * Answers each full trip overview toggle intent with the idle seat lock state, without reading the
 * intent.
 */
package app.booking.confirm

import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent

class FullTripOverviewToggleHandler {
    suspend fun invokeToggleFullTripOverViewIntent(
        intent: ConfirmBookingIntent.ToggleFullTripOverViewIntent,
    ): BookingState.SeatLockState = BookingState.SeatLockState.SeatLockIdle
}
