package app.promo

import app.ui.model.TravelTripFareDetailsUiModel
import app.ui.model.TripPriceUiModel

// The base keeps its own copy of the promo code passed by each subtype.
sealed class PromoCodeOutcome(private val code: String) {
    /**
     * Each subtype overrides this and also passes it to the constructor, so both values match.
     */
    abstract val promoCode: String

    /**
     * Carries fare details alongside the applied code.
     */
    data class AggregatedTrip(
        override val promoCode: String,
        val tripFareDetails: TravelTripFareDetailsUiModel
    ) : PromoCodeOutcome(promoCode)

    /**
     * Carries the recalculated trip price alongside the applied code.
     */
    data class MarketPlaceTrip(
        override val promoCode: String,
        val updatedTripPrice: TripPriceUiModel
    ) : PromoCodeOutcome(promoCode)
}
