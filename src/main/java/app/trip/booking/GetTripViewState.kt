package app.trip.booking

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Get trip by bus code state
 */
data class GetTripViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: GetTripPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetTripPayload>(status, payload, errorMessage)
