/*
 * Payloads a successful bus-code lookup state can carry: the mapped trip, or one of three named
 * no-trip cases.
 */
package app.trip.booking

import app.ui.model.OnSpotTripUiModel

/**
 * Get Trip payloads
 */
sealed class GetTripPayload {
    object NoTripFound : GetTripPayload()
    object FullyBooked : GetTripPayload()
    object NoAvailableStations : GetTripPayload()
    data class Success(
        val trip: OnSpotTripUiModel
    ) : GetTripPayload()
}
