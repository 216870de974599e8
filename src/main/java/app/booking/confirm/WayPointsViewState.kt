/*
 * Screen state for a trip's waypoints, holding a TripUiModel payload and starting idle without an
 * error.
 */
package app.booking.confirm

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.TripUiModel

data class WayPointsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: TripUiModel? = null,
    override val errorMessage: String? = null
) : ViewState<TripUiModel>(status, payload, errorMessage)
