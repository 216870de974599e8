/*
 * Carries the trip id and trip type needed to request cancellation-policy details.
 */
package io.galvito.presentation.features.booking.cancellationPolicy

import app.ui.model.Trip
import app.state.Named

data class GetTripCancellationPolicyDetailsIntent(
    val tripId: String,
    val tripType: Trip.TripType
) : Named
