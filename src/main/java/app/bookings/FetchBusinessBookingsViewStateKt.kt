/*
 * Moves a bookings fetch state between statuses by copying it. The payload stays as it was unless
 * success replaces it, so loading and failure keep the last list.
 */
package app.bookings

import app.state.ViewState.ViewStatus

fun FetchBusinessBookingsViewState.fail(errorMessage: String?): FetchBusinessBookingsViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

fun FetchBusinessBookingsViewState.loading(): FetchBusinessBookingsViewState =
    copy(status = ViewStatus.LOADING, errorMessage = null)

fun FetchBusinessBookingsViewState.success(payload: FetchBusinessBookingsViewState.Payload): FetchBusinessBookingsViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
