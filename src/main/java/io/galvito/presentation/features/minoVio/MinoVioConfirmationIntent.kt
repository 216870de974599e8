/*
 * A sealed set of data-carrying commands, each also a Named. It holds summary requests for private
 * and business trips, a confirm request paired with a MinoVioVariant, and pickup/dropoff lookups
 * in two flavours.
 */
package io.galvito.presentation.features.minoVio

import app.place.SelectedPlaceUiModel
import app.state.Named
import app.ui.model.MinoVioConfirmRequestUiModel
import app.ui.model.MinoVioSummaryRequestUiModel

sealed class MinoVioConfirmationIntent : Named {
    data class GetPrivateTripSummaryIntent(val minoVioRequest: MinoVioSummaryRequestUiModel) :
        MinoVioConfirmationIntent()

    /**
     * Both the confirm payload and the variant take part in data-class equality and copy.
     */
    data class RequestMinoVioIntent(
        val minoVioRequest: MinoVioConfirmRequestUiModel,
        val requestMinoVioVariant: MinoVioVariant
    ) : MinoVioConfirmationIntent()

    data class GetBusinessPrivateTripSummaryIntent(val businessMinoVioRequest: MinoVioSummaryRequestUiModel) :
        MinoVioConfirmationIntent()

    /**
     * Abstract, so it cannot be sent itself; only its subclasses can.
     */
    abstract class GetTripConfig : MinoVioConfirmationIntent()

    data class ConfigurationsAndWayPointsIntent(val pickupPoint: SelectedPlaceUiModel, val dropoffPoint: SelectedPlaceUiModel) : MinoVioConfirmationIntent()
    /**
     * Same fields as the line above, but a distinct type, so handlers can route business lookups
     * separately.
     */
    data class BusinessConfigurationsAndWayPointsIntent(
        val pickupPoint: SelectedPlaceUiModel,
        val dropoffPoint: SelectedPlaceUiModel
    ) : MinoVioConfirmationIntent()
}
