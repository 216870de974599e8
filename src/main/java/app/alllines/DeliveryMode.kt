package app.alllines

import app.state.Outcome
import app.ui.model.LineStationUiModel

/**
 * The dropoff stations a line offers after the chosen pickup station.
 */
data class DeliveryMode(val stations: List<LineStationUiModel>) : Outcome
