/*
 * Returns a copy of PrepareDateSelectionViewState marked SUCCESS with the given payload and the
 * error message cleared.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.SUCCESS

fun BookingLandingViewState.PrepareDateSelectionViewState.succeed(payload: BookingLandingViewState.PrepareDateSelectionViewState.PrepareDateSelectionPayload) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)
