/*
 * Holds the vehicle seat map screen state; the payload pairs the seat map model with the current
 * deck index and a flag for the initial load.
 */
package app.seats

import app.seating.VehicleMapUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class VehicleMapViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<VehicleMapViewState.Payload?>(status, payload, errorMessage) {
    data class Payload(
        val seatsMap: VehicleMapUiModel,
        val currentDeckIndex: Int,
        val initialLoading: Boolean
    )
}
