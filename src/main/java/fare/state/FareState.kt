/*
 * Models what a fare screen can render as one sealed hierarchy of ViewResult values: a closed
 * state, seat-count states and fare-loading outcomes, each with idle, success and error forms, so
 * a when over them can be exhaustive without an else branch.
 */
package fare.state

import app.state.Outcome as ViewResult
import app.travel.model.SeatSelection
import app.ui.model.PriceUiModel
import app.ui.model.TripFareClassUiModel

sealed class FareState : ViewResult {

    object Closed : FareState()

    sealed class SeatsState : FareState() {
        object Idle : SeatsState()

        /**
         * Carries the updated seat count, whether the count may still go up or down from here, and
         * the base fare for those seats.
         */
        data class Success(
            val newSeatsCount: Int,
            val canIncrement: Boolean,
            val canDecrement: Boolean,
            val seatsBaseFare: PriceUiModel
        ) : SeatsState()

        data class GenericError(val throwable: Throwable) : SeatsState()

        data class ApiError(val errorTitle: String, val errorMessage: String) : SeatsState()
    }

    sealed class FareOutcome : FareState() {
        object Idle : FareOutcome()

        data class Success(
            val fareClassesList: List<TripFareClassUiModel>,
            val defaultFareClass: TripFareClassUiModel,
            val seatsCount: Int,
            val preFetchedTotalFare: PriceUiModel?,
            val isSeatMapSelectionSupported: Boolean,
            val selectedSeats: List<app.model2.Seat.OccupiedSeat.VacantSeat>?,
            val maxSelectableSeatsCount: Int?
        ) :
            FareOutcome()

        data class Error(val throwable: Throwable) : FareOutcome()
    }
}
