/*
 * Copy-based transitions for waypoint screen state.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus
import app.ui.model.TripUiModel

/**
 * Failure keeps the last payload, so an earlier trip stays available alongside the error message.
 */
fun WayPointsViewState.toFailure(errorMessage: String?) =
  copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun WayPointsViewState.toLoading() = copy(status = ViewStatus.LOADING, errorMessage = null)

fun WayPointsViewState.toSuccess(payload: TripUiModel) =
  copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
