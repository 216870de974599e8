package app.trips.search

import app.state.ViewState
import app.ui.model.Trip

data class SubscribeTripViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<SubscribeTripViewState.Payload>(
    status,
    payload,
    errorMessage,
) {
    /**
     * position is kept alongside the trip so the subscribed item can be located again in its list.
     */
    data class Payload(val fixedTrip: Trip.FixedTrip, val position: Int)
}
