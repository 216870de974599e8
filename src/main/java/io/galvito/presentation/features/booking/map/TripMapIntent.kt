/*
 * Intents for the trip map screen, kept as a closed sealed set: fetching waypoints or booking
 * configuration for a trip by its type and stations, and switching the full-trip overview.
 */
package io.galvito.presentation.features.booking.map

import app.place.SelectedPlaceUiModel
import app.state.Named
import app.ui.model.Trip

sealed class TripMapIntent: Named {
    /**
     * Pickup and drop-off places may be null, but both station ids are always required strings.
     */
    data class GetWayPoints(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupLocation: SelectedPlaceUiModel?,
        val dropOffLocation: SelectedPlaceUiModel?,
        val pickupStationId: String,
        val dropOffStationId: String,
    ) : TripMapIntent()

    data class GetBookingConfig(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupStationId: String,
        val dropoffStationId: String,
    ) : TripMapIntent()

    data class ToggleFullTripOverViewIntent(
        val isFullTripOverview: Boolean
    ) : TripMapIntent()
}
