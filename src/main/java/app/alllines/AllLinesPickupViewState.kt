/*
 * Holds the pickup screen state: a status, plus optionally all of a line's stations with their
 * pickup subset, plus optionally an error message.
 */
package app.alllines

import app.ui.model.LineStationUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class AllLinesPickupViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: LineStationsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<AllLinesPickupViewState.LineStationsPayload>(status, payload, errorMessage) {
    data class LineStationsPayload(val allStations: List<LineStationUiModel>, val pickupStations: List<LineStationUiModel>)
}
