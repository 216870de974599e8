/*
 * Holds state for a FullTripOverview, which starts IDLE with no overview and no error until a load
 * succeeds.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class NewDesignFullTripOverviewViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: FullTripOverview? = null,
    override val errorMessage: String? = null
) : ViewState<FullTripOverview>(status, payload, errorMessage)
