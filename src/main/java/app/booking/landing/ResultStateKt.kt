/*
 * Builds CityConfigurationsViewState copies: succeed installs the new payload and clears the
 * error, while fail keeps the current payload and sets the given, possibly null, error.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.SUCCESS

fun BookingLandingViewState.CityConfigurationsViewState.succeed(payload: BookingLandingViewState.CityConfigurationsPayload) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)

fun BookingLandingViewState.CityConfigurationsViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, errorMessage = error)
