/*
 * Intents the travel checkout screen sends, covering set-up, promo codes, payment, seat and
 * passenger updates, and the final booking confirmation. Most variants identify the trip segment
 * by the same trip, pick-up station and drop-off station ids. ProceedToPaymentIntent is a nested
 * sealed class, so payment routes form their own closed set.
 */
package io.galvito.presentation.features.booking.confirm.travel

import app.ui.model.LocationUiModel
import app.ui.model.TravelTripFareDetailsUiModel
import app.state.Named

sealed class TravelCheckoutIntent : Named {
    data class InitalizeCheckoutParamerters(
        val tripId: String,
        val pickUpStationId: String,
        val dropOffStationId: String,
        val carrierName: String,
    ) : TravelCheckoutIntent()

    /**
     * Carries the fare details with the code instead of the trip and station ids.
     */
    data class ApplyPromoCodeIntent(val promoCode: String, val fareDetails: TravelTripFareDetailsUiModel) :
        TravelCheckoutIntent()

    data class RemoveAppliedPromoCodeIntent(val tripId: String, val pickUpStationId: String, val dropOffStationId: String) :
        TravelCheckoutIntent()

    sealed class ProceedToPaymentIntent : TravelCheckoutIntent() {
        data class EbanxPayment(
            val tripId: String,
            val pickUpStationId: String,
            val dropOffStationId: String
        ) : ProceedToPaymentIntent()
    }

    /**
     * Location and search ids are nullable, so confirmation can be sent without them.
     */
    data class ConfirmBooking(
        val tripId: String,
        val pickUpStationId: String,
        val dropOffStationId: String,
        val paymentMethod: String,
        val currentUserLocation: LocationUiModel?,
        val selectedSearchSuggestionId: String?,
        val advancedSuggestionSearchId: String?,
        val searchSessionId: String?
    ) : TravelCheckoutIntent()

    data class UpdateSeatsSelection(
        val tripId: String,
        val pickUpStationId: String,
        val dropOffStationId: String
    ) : TravelCheckoutIntent()

    object UpdatePassengerDetails : TravelCheckoutIntent()
}
