/*
 * Holds the state of the reservations list screen: a status that starts at IDLE, the loaded list,
 * and an optional error message.
 */
package app.reservations

import app.state.ViewState
import app.ui.model.ReservationUiModel

data class ListReservationsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<ReservationUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<ReservationUiModel>?>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
)
