/*
 * Tracks the status, payload and error message of subscribing to a fixed trip, passing all three
 * to ViewState, and starts IDLE with neither payload nor error.
 */
package app.trips.search

import app.state.ViewState
import app.ui.model.Trip

data class SubscribeTripViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SubscribeTripPayload? = null,
    override val errorMessage: String? = null,
) : ViewState<SubscribeTripViewState.SubscribeTripPayload>(
    status,
    payload,
    errorMessage,
) {
    data class SubscribeTripPayload(val fixedTrip: Trip.FixedTrip, val position: Int)
}
