/*
 * Extension helpers that return copies of UserInfoViewState: succeed stores a new payload and
 * clears the error, while fail keeps the old payload and records the error.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.SUCCESS
import app.ui.model.UserInfoUiModel

fun BookingLandingViewState.UserInfoViewState.succeed(payload: UserInfoUiModel) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)

fun BookingLandingViewState.UserInfoViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, errorMessage = error)
