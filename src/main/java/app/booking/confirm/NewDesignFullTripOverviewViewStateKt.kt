/*
 * Moves the overview state to SUCCESS with the new overview and drops any earlier error message.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus

fun NewDesignFullTripOverviewViewState.withSuccess(payload: FullTripOverview): NewDesignFullTripOverviewViewState {
	return copy(
			status = ViewStatus.SUCCESS,
			payload = payload,
			errorMessage = null
	)
}
