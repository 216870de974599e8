/*
 * Moves a seat-selection flow state to success with the given payload and clears any error
 * message.
 */
package fare.state

import app.travel.model.SeatSelection

fun SeatSelectionViewState.SeatSelectionFlowViewState.markSuccess(payload: SeatSelection): SeatSelectionViewState.SeatSelectionFlowViewState {
    return this.copy(status = app.state.ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
