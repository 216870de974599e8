/*
 * Marks the launch state successful with the given payload and clears any earlier error.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus

fun LaunchMpesaViewState.withSuccess(payload: Boolean): LaunchMpesaViewState {
	return copy(
			status = ViewStatus.SUCCESS,
			payload = payload,
			errorMessage = null
	)
}
