package app.booking.list

import app.state.ViewState

/**
 * View state of the bookings list: status, loaded payload and error message.
 */
data class ListBookingsViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<Payload>(status, payload, errorMessage)
