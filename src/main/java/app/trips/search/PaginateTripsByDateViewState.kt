package app.trips.search

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * State for later pages; holds the most recent page result, not the accumulated list.
 */
internal data class PaginateTripsByDateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    private val payload: TripsResult? = null,
    private val errorMessage: String? = null
) : ViewState<TripsResult>(status, payload, errorMessage) {
    override val data: TripsResult?
        get() = payload

    override val message: String?
        get() = errorMessage
}
