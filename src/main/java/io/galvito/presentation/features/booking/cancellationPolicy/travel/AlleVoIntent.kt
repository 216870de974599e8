/*
 * Declares the one request this feature accepts: load the travel policies for a carrier.
 */
package io.galvito.presentation.features.booking.cancellationPolicy.travel

import app.booking5.TripBookingAction
import app.state.Named

sealed class AlleVoIntent : Named {

    class GetTravelPolicies(
        val tripCarrierName: String,
        val policySource: TripBookingAction
    ) : AlleVoIntent()
}
