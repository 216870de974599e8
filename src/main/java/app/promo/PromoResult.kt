/*
 * Models a promo-code outcome as a sealed hierarchy: loading, an error wrapping a throwable, or
 * success carrying a PromoFailure. Failures cover manual codes, list items, a reached limit, and
 * trip results holding price data.
 */
package app.promo

import app.state.Outcome
import app.ui.model.TravelTripFareDetailsUiModel
import app.ui.model.TripPriceUiModel
import io.galvito.usecases.booking.book.exceptions.CalculatePriceError

sealed class PromoResult : Outcome {

    object Loading : PromoResult()

    data class Success(val payload: PromoFailure) : PromoResult()

    data class Error(val throwable: Throwable) : PromoResult()

    sealed class PromoFailure {

        data class InvalidManualPromoCodeVResult(
            val error: CalculatePriceError,
        ) : PromoFailure()

        /**
         * promoCodeIndex ties the error to one entry of a code list.
         */
        data class InvalidListItemPromoCodeResult(
            val error: CalculatePriceError,
            val promoCodeIndex: Int,
        ) : PromoFailure()

        data class PromoMaxLimitReached(
            val errorCode: String,
        ) : PromoFailure()

        /**
         * Each subtype overrides promoCode, so callers can read it without knowing the trip type.
         */
        sealed class PromoTripFailure(open val promoCode: String) : PromoFailure() {

            data class MarketPlaceTrip(
                override val promoCode: String,
                val tripPrice: TripPriceUiModel,
            ) : PromoTripFailure(promoCode)

            data class AggregatedTrip(
                override val promoCode: String,
                val tripFareDetails: TravelTripFareDetailsUiModel,
            ) : PromoTripFailure(promoCode)
        }
    }
}
