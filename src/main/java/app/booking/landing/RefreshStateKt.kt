/*
 * Steps WalletDetailsViewState between LOADING, SUCCESS and FAILURE through copies; the payload
 * changes only in succeed, and the error message is cleared by startLoading and succeed and set by
 * fail.
 */
package app.booking.landing

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

fun BookingLandingViewState.WalletDetailsViewState.startLoading() =
    copy(status = LOADING, payload = payload, errorMessage = null)

fun BookingLandingViewState.WalletDetailsViewState.succeed(payload: BookingLandingViewState.WalletPayload) =
    copy(status = SUCCESS, payload = payload, errorMessage = null)

fun BookingLandingViewState.WalletDetailsViewState.fail(error: String?) =
    copy(status = FAILURE, payload = payload, errorMessage = error)
