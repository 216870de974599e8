/*
 * Holds the seat-selection screen's UI state as five separate slices. Each slice is a ViewState
 * that pairs a status, which starts as IDLE, with an optional payload and error message. Because
 * every class is a data class, a slice is updated by copying it, as the with* extension functions
 * do. The parent is rebuilt with the changed slice. Four slices are passed up to BaseViewState;
 * the proceed slice is not among them.
 */
package fare.state

import app.state.ViewState
import app.travel.model.SeatSelection
import app.ui.model.PriceUiModel
import app.ui.model.TripFareClassUiModel
import app.base.BaseViewState

/**
 * Every parameter has a default, so a no-argument call gives an all-IDLE state with no payloads.
 */
data class SeatSelectionViewState(
    val seatsCountViewState: SeatsCountViewState = SeatsCountViewState(),
    val selectedFareClassViewState: SelectedFareClassViewState = SelectedFareClassViewState(),
    val totalFareViewState: TotalFareViewState = TotalFareViewState(),
    val proceedToNextScreenViewState: ProceedToNextScreenViewState = ProceedToNextScreenViewState(),
    val seatSelectionFlowViewState: SeatSelectionFlowViewState = SeatSelectionFlowViewState(),
) : BaseViewState(seatsCountViewState, selectedFareClassViewState, totalFareViewState, seatSelectionFlowViewState) {
    /**
     * The payload type is Unit, so only the status and error message carry information.
     */
    data class ProceedToNextScreenViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: Unit? = null,
        override val errorMessage: String? = null,
    ) : ViewState<Unit>(status, payload, errorMessage)

    /**
     * The payload is the computed price, held as a PriceUiModel ready for display.
     */
    data class TotalFareViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: PriceUiModel? = null,
        override val errorMessage: String? = null,
    ) : ViewState<PriceUiModel>(status, payload, errorMessage)

    data class SelectedFareClassViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: SelectedFareClassViewState.Payload? = null,
        override val errorMessage: String? = null,
    ) : ViewState<SelectedFareClassViewState.Payload>(status, payload, errorMessage) {
        /**
         * Pairs the fare classes on offer with the one to preselect.
         */
        data class Payload(
            val fareClassesList: List<TripFareClassUiModel>,
            val defaultFareClass: TripFareClassUiModel,
        )
    }

    data class SeatsCountViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: SeatsCountViewState.SeatsCountResult? = null,
        override val errorMessage: String? = null,
    ) : ViewState<SeatsCountViewState.SeatsCountResult>(status, payload, errorMessage) {
        /**
         * Both variants carry the count and the increment and decrement flags, so the seat stepper
         * can be drawn either way. Failure adds its own title and message, apart from the slice's
         * errorMessage.
         */
        sealed class SeatsCountResult(
            open val selectedSeatsCount: Int,
            open val canIncrement: Boolean,
            open val canDecrement: Boolean,
        ) {
            data class Success(
                override val selectedSeatsCount: Int,
                override val canIncrement: Boolean,
                override val canDecrement: Boolean,
            ) : SeatsCountResult(selectedSeatsCount, canIncrement, canDecrement)

            data class Failure(
                override val selectedSeatsCount: Int,
                override val canIncrement: Boolean,
                override val canDecrement: Boolean,
                val errorTitle: String,
                val errorMessage: String,
            ) : SeatsCountResult(selectedSeatsCount, canIncrement, canDecrement)
        }
    }

    /**
     * Holds the SeatSelection result in its payload once the flow produces one.
     */
    data class SeatSelectionFlowViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: SeatSelection? = null,
        override val errorMessage: String? = null,
    ) : ViewState<SeatSelection>(status, payload, errorMessage)
}
