/*
 * Returns a SUCCESS copy of UpdateSelectedDateViewState carrying the chosen DateTimeUiModel, with
 * no error.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.SUCCESS
import app.ui.model.DateTimeUiModel

fun BookingLandingViewState.UpdateSelectedDateViewState.succeed(payload: DateTimeUiModel) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)
