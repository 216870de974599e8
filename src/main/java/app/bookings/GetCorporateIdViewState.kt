package app.bookings

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Represents view state for fetching the corporate id.
 */
data class GetCorporateIdViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
)  : ViewState<String>(status, payload, errorMessage)
