/*
 * Returns a copy in SUCCESS status with the given passenger details and no error. The receiver
 * itself is left unchanged.
 */
package app.booking.confirm

import app.seating.PassengerDetailsState
import app.state.ViewState.ViewStatus

fun PassengersDetailsStatusViewState.withSuccess(payload: PassengerDetailsState): PassengersDetailsStatusViewState {
	return copy(
			status = ViewStatus.SUCCESS,
			payload = payload,
			errorMessage = null
	)
}
