/*
 * Marks the trip update slice successful with the new bus update payload and clears any earlier
 * error message.
 */
package app.booking.details

import app.state.ViewState
import app.ui.model.BusUpdateUiModel

fun BookingDetailsViewState.TripUpdateViewState.setSuccess(payload: BusUpdateUiModel): BookingDetailsViewState.TripUpdateViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
