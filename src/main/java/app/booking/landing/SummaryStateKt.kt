/*
 * Returns a SUCCESS copy of RefreshSavedPlacesViewState with the given payload and the error
 * cleared.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.SUCCESS

fun BookingLandingViewState.RefreshSavedPlacesViewState.succeed(payload: BookingLandingViewState.RefreshSavedPlacesViewState.RefreshSavedPlacesPayload) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)
