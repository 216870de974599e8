/*
 * Defines the view state for field updates. Its payload is a plain list of
 * PassengerDetailsFieldUpdate values, and it is null until a result arrives.
 */
package booking.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.ViewState.ViewStatus.IDLE

data class UpdateFieldsViewState(
    override val status: ViewStatus = IDLE,
    override val payload: List<app.form.field.PassengerDetailsFieldUpdate>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<app.form.field.PassengerDetailsFieldUpdate>>(
    status,
    payload,
    errorMessage,
)
