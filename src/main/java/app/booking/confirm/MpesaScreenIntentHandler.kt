/*
 * Handles the Mpesa screen intent by always returning the idle reset state, without reading the
 * intent.
 */
package app.booking.confirm

import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent

class MpesaScreenIntentHandler {
    suspend fun invokeMpesaScreenIntent(intent: ConfirmBookingIntent.MpesaScreenIntent): BookingState.ResetState = BookingState.ResetState.ResetIdle
}
