/*
 * Intent and result types for the seats map, all Outcomes: screen lifecycle events, map load
 * results, and a summary update carrying the selected seats.
 */
package app.seats

import app.seating.Seat
import app.seating.VehicleMapUiModel
import app.state.Outcome

sealed class SeatsMapIntent : Outcome {

    sealed class SeatMapStatus : SeatsMapIntent() {
        object Opened : SeatMapStatus()
        object Refreshed : SeatMapStatus()
        data class GenericError(val throwable: Throwable) : SeatMapStatus()
        object Dismissed : SeatMapStatus()
    }

    sealed class SeatsMapLoadResult : SeatsMapIntent() {
        object Idle : SeatsMapLoadResult()
        /**
         * Loaded map plus the deck index to show and a flag for initial loading.
         */
        data class Success(
            val seatsMap: VehicleMapUiModel,
            val currentDeckIndex: Int,
            val initialLoading: Boolean
        ) : SeatsMapLoadResult()
        /**
         * CustomError and GenericError each wrap the throwable, so consumers can branch on which
         * kind occurred.
         */
        data class CustomError(val throwable: Throwable) : SeatsMapLoadResult()
        data class GenericError(val throwable: Throwable) : SeatsMapLoadResult()
    }

    data class UpdateSeatMapSummary(val selectedSeats: List<Seat>) : SeatsMapIntent()
}
