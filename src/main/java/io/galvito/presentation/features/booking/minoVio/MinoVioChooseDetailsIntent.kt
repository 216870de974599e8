/*
 * Defines the closed set of actions for the choose-details step: loading options for a pickup and
 * drop-off pair, setting the departure and return dates, and confirming the full selection.
 * Because the class is sealed, a `when` over it can cover every case without an else branch.
 */
package io.galvito.presentation.features.booking.minoVio

import app.place.SelectedPlaceUiModel
import app.state.Named
import app.ui.model.BusTypeUiModel
import app.ui.model.DateTimeUiModel
import app.ui.model.LocationUiModel

sealed class MinoVioChooseDetailsIntent : Named {

    /**
     * The plain and business variants carry the same two places, so only the subclass tells a
     * handler which variant to run.
     */
    data class ConfigurationsAndWayPointsIntent(val pickupPoint: SelectedPlaceUiModel, val dropoffPoint: SelectedPlaceUiModel) : MinoVioChooseDetailsIntent()

    data class BusinessConfigurationsAndWayPointsIntent(val pickupPoint: SelectedPlaceUiModel, val dropoffPoint: SelectedPlaceUiModel) : MinoVioChooseDetailsIntent()

    /**
     * Carries everything needed to confirm: both places with their coordinates, the bus type and
     * the departure date. A null returnDate leaves the return leg unset.
     */
    data class ConfirmDetails(
        val pickupPoint: SelectedPlaceUiModel,
        val dropoffPoint: SelectedPlaceUiModel,
        val pickupCoords: LocationUiModel,
        val dropOffCoords: LocationUiModel,
        val selectedBusType: BusTypeUiModel,
        val departureDate: DateTimeUiModel,
        val returnDate: DateTimeUiModel?
    ) : MinoVioChooseDetailsIntent()

    data class SetDepartureDateIntent(val departureDate: DateTimeUiModel) : MinoVioChooseDetailsIntent()

    data class SetReturnDateIntent(val returnDate: DateTimeUiModel) : MinoVioChooseDetailsIntent()

    /**
     * The protected constructor means instances can only be created through subclasses, and the
     * class holds no data of its own.
     */
    abstract class ChangeHasReturnTripIntent protected constructor() : MinoVioChooseDetailsIntent()
}
