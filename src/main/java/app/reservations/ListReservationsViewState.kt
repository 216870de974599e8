package app.reservations

import app.state.ViewState
import app.ui.model.ReservationUiModel.ReservationDetailsUiModel

/**
 * State for the list screen; a null payload means nothing has loaded yet, which differs from an
 * empty list.
 */
internal data class ListReservationsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<ReservationDetailsUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<ReservationDetailsUiModel>?>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
)
