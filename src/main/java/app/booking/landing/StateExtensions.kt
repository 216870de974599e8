/*
 * Copy-based helpers move an AllLinesViewState between loading, success and failure; loading and
 * success also clear errorMessage, while loading and failure keep whatever payload was already
 * there.
 */
package app.booking.landing

import app.booking.landing.BookingLandingViewState.AllLinesPayload
import app.booking.landing.BookingLandingViewState.AllLinesViewState
import app.state.ViewState.ViewStatus

fun AllLinesViewState.withLoading(): AllLinesViewState {
    return copy(status = ViewStatus.LOADING, errorMessage = null)
}

fun AllLinesViewState.withSuccess(payload: AllLinesPayload): AllLinesViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun AllLinesViewState.withFailure(errorText: String?): AllLinesViewState {
    return copy(status = ViewStatus.FAILURE, errorMessage = errorText)
}
