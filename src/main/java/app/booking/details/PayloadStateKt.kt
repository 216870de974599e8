/*
 * Marks the broken promise update slice successful with the ride id model it receives and clears
 * any earlier error message.
 */
package app.booking.details

import app.state.ViewState
import app.ui.model.RideIdUiModel

fun BookingDetailsViewState.BrokenPromiseUpdateViewState.setSuccess(payload: RideIdUiModel): BookingDetailsViewState.BrokenPromiseUpdateViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
