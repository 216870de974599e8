/*
 * Defines what a seat-count screen can ask for: start with a trip, a seat-map flag and an optional
 * cap, raise or lower the count for a route, replace the fare-class list, and proceed.
 */
package io.galvito.presentation.features.booking.confirm.travel.seatSelection

import app.state.Named
import app.ui.model.TripFareClassUiModel

sealed class SeatSelectionIntent : Named {

    /**
     * maxSeatsCount may be null, unlike the Int limit in the seat-map intents.
     */
    data class InitializeParameters(
        val tripId: String,
        val isSeatMapSelectionSupported: Boolean,
        val maxSeatsCount: Int?,
    ) : SeatSelectionIntent()

    /**
     * Lets a handler read the trip and stations from either count change without knowing its
     * direction; each subclass overrides these open properties and passes the same values to this
     * constructor.
     */
    sealed class UpdateSeatsCountIntent(
        open val tripId: String,
        open val pickupStationId: String,
        open val dropoffStationId: String,
    ) : SeatSelectionIntent() {

        data class IncreaseSeatsCount(
            override val tripId: String,
            override val pickupStationId: String,
            override val dropoffStationId: String,
        ) : UpdateSeatsCountIntent(tripId, pickupStationId, dropoffStationId)

        data class DecreaseSeatsCount(
            override val tripId: String,
            override val pickupStationId: String,
            override val dropoffStationId: String,
        ) : UpdateSeatsCountIntent(tripId, pickupStationId, dropoffStationId)
    }

    /**
     * Carries the whole updated list rather than only the chosen class.
     */
    data class UpdateSelectedFareClass(val updatedFareClassesList: List<TripFareClassUiModel>) : SeatSelectionIntent()
    /**
     * A singleton with no fields.
     */
    object ProceedClicked : SeatSelectionIntent()
}
