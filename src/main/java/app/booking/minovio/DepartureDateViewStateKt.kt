/*
 * Returns a successful copy holding the given date and time, with any error cleared.
 */
package app.booking.minovio

import app.state.ViewState.ViewStatus
import app.ui.model.DateTimeUiModel

fun DepartureDateViewState.withSuccess(payload: DateTimeUiModel): DepartureDateViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
