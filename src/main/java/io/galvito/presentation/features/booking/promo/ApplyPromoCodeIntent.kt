/*
 * Defines the one request for applying a promo code to a trip booking: the trip, its pickup and
 * drop-off IDs, the new seat count, and nullable index, fare-class and session values.
 */
package io.galvito.presentation.features.booking.promo

import app.state.Named
import app.ui.model.Trip

sealed class ApplyPromoCodeIntent : Named {

    data class ApplyPromoCodeTripIntent(
            val promoCode: String,
            val promoCodeIndex: Int?,
            val tripId: String,
            val tripType: Trip.TripType,
            val pickupId: String,
            val dropoffId: String,
            val newSeatsCount: Int,
            val fareClassId: String?,
            val searchSessionId: String?
    ) : ApplyPromoCodeIntent()
}
