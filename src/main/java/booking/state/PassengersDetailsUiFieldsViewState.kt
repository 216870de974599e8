/*
 * Defines the view state for the passenger details form. It starts IDLE with no payload, and its
 * payload holds the form components with the passenger count, fields per passenger and contact
 * field count.
 */
package booking.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class PassengersDetailsUiFieldsViewState(
    override val status: ViewStatus = IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<PassengersDetailsUiFieldsViewState.Payload>(
    status,
    payload,
    errorMessage,
) {

    data class Payload(
        val uiComponents: List<app.form.field.BookingModel>,
        val passengersCount: Int,
        val fieldsCountPerPassenger: Int,
        val contactFieldsCount: Int,
    )
}
