/*
 * Intents for the checkout trip map. One draws the trip from places, stations, travel modes and
 * map configs. The other toggles the full-trip overview.
 */
package io.galvito.presentation.features.booking.confirm.travel

import travel.map.TravelTripMapConfigsUiModel
import app.ui.model.TravelMode
import app.ui.model.Trip
import app.ui.model.TripUiModel
import app.place.SelectedPlaceUiModel
import app.state.Named

sealed class TripMapComponentIntent : Named {
    /**
     * routeUiModel is nullable, so the map can be requested before any route is known.
     */
    data class RenderTripMap(
        val tripId: String,
        val tripType: Trip.TripType,
        val pickupLocation: SelectedPlaceUiModel,
        val dropOffLocation: SelectedPlaceUiModel,
        val pickupTravelMode: TravelMode,
        val dropOffTravelMode: TravelMode,
        val pickupStationId: String,
        val dropOffStationId: String,
        val mapConfigsUiModel: TravelTripMapConfigsUiModel,
        val routeUiModel: TripUiModel?
    ) : TripMapComponentIntent()

    object ToggleFullTripOverViewIntent : TripMapComponentIntent()
}
