/*
 * Answers a card-not-authorized intent with the dismiss-idle state, whatever the intent holds.
 */
package app.booking.confirm

import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent

class CardNotAuthorizedMapper {

    suspend operator fun invoke(intent: ConfirmBookingIntent.CardNotAuthorizeIntent): BookingState.DismissState {
        return BookingState.DismissState.DismissIdle
    }
}
