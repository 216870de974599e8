/*
 * Holds the status, an optional TripsResult and error text, defaulting to IDLE with both null;
 * data and message simply return payload and errorMessage.
 */
package app.trips.search

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class PaginateTripsByDateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: TripsResult? = null,
    override val errorMessage: String? = null
) : ViewState<TripsResult>(status, payload, errorMessage) {
    val data: TripsResult?
        get() = payload

    val message: String?
        get() = errorMessage
}
