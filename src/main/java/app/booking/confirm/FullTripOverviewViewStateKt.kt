/*
 * Sets the overview state to success with the given show flag and clears any earlier error.
 */
package app.booking.confirm

import app.state.ViewState

fun FullTripOverviewViewState.toSuccess(shouldShow: Boolean): FullTripOverviewViewState {
    return this.copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = shouldShow,
        errorMessage = null
    )
}
