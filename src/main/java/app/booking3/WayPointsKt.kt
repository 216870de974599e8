/*
 * Moves a WayPoints state to loading, success or failure, keeping or replacing the trip model.
 */
package app.booking3

import app.state.ViewState.ViewStatus
import app.ui.model.TripUiModel

/**
 * The previous payload is kept so the screen can go on showing it while reloading; any old error
 * is cleared.
 */
fun WayPoints.toLoading(): WayPoints =
    copy(status = ViewStatus.LOADING, payload = payload, errorMessage = null)

fun WayPoints.toSuccess(payload: TripUiModel): WayPoints =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * The last payload is kept, so a failed refresh can still show earlier data next to the message.
 */
fun WayPoints.toFailure(message: String?): WayPoints =
    copy(status = ViewStatus.FAILURE, payload = payload, errorMessage = message)
