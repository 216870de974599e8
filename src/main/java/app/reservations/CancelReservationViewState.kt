/*
 * Holds the state of the reservation cancel screen: a status that starts at IDLE, one
 * reservation's details once known, and an optional error message.
 */
package app.reservations

import app.state.ViewState
import app.ui.model.ReservationUiModel.ReservationDetailsUiModel

data class CancelReservationViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: ReservationDetailsUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<ReservationDetailsUiModel?>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
)
