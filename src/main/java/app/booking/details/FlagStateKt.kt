/*
 * Sets the map toggle slice to success, holding the given Boolean with no error.
 */
package app.booking.details

import app.state.ViewState

fun BookingDetailsViewState.ToggleMapViewState.setSuccess(payload: Boolean): BookingDetailsViewState.ToggleMapViewState =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
