/*
 * Defines the view state for field validation. It starts IDLE with no payload, and its payload
 * reports whether every field is valid along with the passenger count.
 */
package booking.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class ValidateFieldsViewState(
    override val status: ViewStatus = IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<ValidateFieldsViewState.Payload>(
    status,
    payload,
    errorMessage,
) {

    data class Payload(
        val areAllFieldsValid: Boolean,
        val passengersCount: Int,
    )
}
