/*
 * Holds the status, payload and error message of a business bookings fetch. The defaults give an
 * idle state with no data and no error.
 */
package app.bookings

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.ListBookingsUiModel

/**
 * Represents view state for fetching business bookings.
 */
data class FetchBusinessBookingsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<FetchBusinessBookingsViewState.Payload>(status, payload, errorMessage) {

    /**
     * Carries the booking state and list model together, with a flag for whether this result is
     * the first page.
     */
    data class Payload(
        val state: BookingState,
        val bookingsList: ListBookingsUiModel,
        val isFirstPage: Boolean,
    )
}
