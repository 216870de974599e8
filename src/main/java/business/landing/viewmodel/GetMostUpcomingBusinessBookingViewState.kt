/*
 * Tracks loading of upcoming business bookings as a list payload, starting idle with neither a
 * payload nor an error.
 */
package business.landing.viewmodel

import app.state.ViewState
import app.ui.model.BookingInfoUiModel

data class GetMostUpcomingBusinessBookingViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: List<BookingInfoUiModel>? = null,
    override val errorMessage: String? = null
) : ViewState<List<BookingInfoUiModel>>(status, payload, errorMessage)
