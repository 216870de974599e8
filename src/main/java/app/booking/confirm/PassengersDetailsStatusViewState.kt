/*
 * Wraps a PassengerDetailsState in a view state. The defaults are IDLE status, no payload and no
 * error, so a fresh instance means nothing is loaded.
 */
package app.booking.confirm

import app.seating.PassengerDetailsState
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class PassengersDetailsStatusViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PassengerDetailsState? = null,
    override val errorMessage: String? = null
) : ViewState<PassengerDetailsState>(status, payload, errorMessage)
