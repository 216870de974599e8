package app.alllines

import app.model2.LineStationItem
import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Defaults give an idle state with no payload and no error before any intent arrives.
 */
data class AllLinesPickupViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: LineStationsPayload? = null,
    override val errorMessage: String? = null
) : ViewState<AllLinesPickupViewState.LineStationsPayload>(status, payload, errorMessage) {
    data class LineStationsPayload(val allStations: List<LineStationItem>, val pickupStations: List<LineStationItem>)
}
