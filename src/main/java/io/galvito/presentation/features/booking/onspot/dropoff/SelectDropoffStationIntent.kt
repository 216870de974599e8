/*
 * Pairs an on-spot trip with the station picked as its drop-off.
 */
package io.galvito.presentation.features.booking.onspot.dropoff

import app.state.Named
import app.ui.model.OnSpotTripUiModel

data class SelectDropoffStationIntent(
    val onSpotTrip: OnSpotTripUiModel,
    val station: OnSpotTripUiModel.StationDataUiModel
): Named
