package app.booking6

import io.galvito.presentation.features.booking.confirm.travel.TravelCheckoutIntent

internal class ApplyPromoCodeHandler {
    /**
     * Passes the code and fare details through unchanged; nothing is validated or fetched here.
     */
    suspend fun applyPromoCode(intent: TravelCheckoutIntent.ApplyPromoCodeIntent): Result.ResultAction {
        return Result.ResultAction(
            promoCode = intent.promoCode,
            fareDetails = intent.fareDetails,
        )
    }
}
