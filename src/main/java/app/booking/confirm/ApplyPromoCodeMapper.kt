/*
 * Copies the promotion code and updated price from an apply-promo intent into an
 * ApplyPromoCodeResult, unchecked and unchanged.
 */
package app.booking.confirm

import io.galvito.presentation.features.booking.confirm.ConfirmBookingIntent

class ApplyPromoCodeMapper {

    suspend operator fun invoke(intent: ConfirmBookingIntent.ApplyPromoCode): BookingState.ApplyPromoCodeResult {
        return BookingState.ApplyPromoCodeResult(
            promotionCode = intent.promotionCode, tripPrice = intent.updatedPrice
        )
    }
}
