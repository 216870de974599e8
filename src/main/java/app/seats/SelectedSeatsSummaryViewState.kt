/*
 * Describes the state of the selected-seats summary, whose payload is either a nested idle
 * singleton or a success holding the selected seats as an untyped list.
 */
package app.seats

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SelectedSeatsSummaryViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SelectedSeatsSummaryPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<SelectedSeatsSummaryViewState.SelectedSeatsSummaryPayload?>(status, payload, errorMessage) {
    sealed class SelectedSeatsSummaryPayload {
        /**
         * Nested sealed level whose only subtype is SelectedSeatsIdleState, so a check against
         * SelectedSeatsIdle matches just that object.
         */
        sealed class SelectedSeatsIdle : SelectedSeatsSummaryPayload() {
            object SelectedSeatsIdleState : SelectedSeatsIdle()
        }

        data class Success(val selectedSeats: List<Any>) :
            SelectedSeatsSummaryPayload()
    }
}
