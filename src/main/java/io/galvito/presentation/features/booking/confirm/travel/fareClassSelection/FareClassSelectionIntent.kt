/*
 * Declares the single fare-class change intent, which carries the whole displayed list, the chosen
 * entry, and the trip with its pickup and dropoff stations.
 */
package io.galvito.presentation.features.booking.confirm.travel.fareClassSelection

import app.state.Named
import app.ui.model.TripFareClassUiModel

sealed class FareClassSelectionIntent : Named {

    data class ChangeFareClass(
        val fareClassesList: List<TripFareClassUiModel>,
        val targetFareClass: TripFareClassUiModel,
        val tripId: String,
        val pickupStationId: String,
        val dropoffStationId: String,
    ) : FareClassSelectionIntent()
}
