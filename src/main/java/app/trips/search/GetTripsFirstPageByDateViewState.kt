package app.trips.search

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * State for the first page of trips; TripsResult may itself be a Failure even when status is
 * SUCCESS.
 */
internal data class GetTripsFirstPageByDateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    private val payload: TripsResult? = null,
    private val errorMessage: String? = null
) : ViewState<TripsResult>(status, payload, errorMessage) {
    override val data: TripsResult?
        get() = payload

    override val message: String?
        get() = errorMessage
}
