/*
 * Steps GetNearbyStationsViewState between LOADING, SUCCESS and FAILURE by copying it:
 * startLoading and fail keep the existing payload, succeed replaces it, and only fail sets an
 * error message.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

fun BookingLandingViewState.GetNearbyStationsViewState.startLoading() =
    copy(status = LOADING, payload = payload, errorMessage = null)

fun BookingLandingViewState.GetNearbyStationsViewState.succeed(payload: BookingLandingViewState.GetNearbyStationsPayload) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)

fun BookingLandingViewState.GetNearbyStationsViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, errorMessage = error)
