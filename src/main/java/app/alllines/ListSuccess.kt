/*
 * Marks the day-timings state successful with the chosen day's trips, clearing any earlier error
 * message.
 */
package app.alllines

import app.ui.model.Trip
import app.state.ViewState

fun LineTimingsViewState.GetDayTimingsViewState.toSuccess(payload: List<Trip>): LineTimingsViewState.GetDayTimingsViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
