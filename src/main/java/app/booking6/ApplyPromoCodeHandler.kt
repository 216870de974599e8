/*
 * Turns an apply-promo-code intent into the matching checkout action by copying its promo code and
 * fare details, with no checks.
 */
package app.booking6

import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent

internal class ApplyPromoCodeHandler {
    suspend fun applyPromoCode(intent: TravelCheckoutIntent.ApplyPromoCodeIntent): CheckoutAction.ApplyPromoCode {
        return CheckoutAction.ApplyPromoCode(
            promoCode = intent.promoCode,
            fareDetails = intent.fareDetails,
        )
    }
}
