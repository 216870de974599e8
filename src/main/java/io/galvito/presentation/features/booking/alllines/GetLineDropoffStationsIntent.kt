/*
 * Pairs a line's full station list with the chosen pickup station to request that line's drop-off
 * stations.
 */
package io.galvito.presentation.features.booking.alllines

import app.state.Named
import app.ui.model.LineStationUiModel

data class GetLineDropoffStationsIntent(
    val allStations: List<LineStationUiModel>,
    val pickupStation: LineStationUiModel
): Named
