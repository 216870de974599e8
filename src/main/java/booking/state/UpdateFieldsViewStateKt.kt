/*
 * Transitions for UpdateFieldsViewState, each returned as a modified copy.
 */
package booking.state

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.SUCCESS

/**
 * Any list is stored as given, and an empty list still counts as success.
 */
fun UpdateFieldsViewState.toSuccess(
    payload: List<app.form.field.PassengerDetailsFieldUpdate>,
): UpdateFieldsViewState = copy(
    status = SUCCESS,
    payload = payload,
    errorMessage = null,
)

/**
 * Keeps the previous update list and stores the message, which may be null.
 */
fun UpdateFieldsViewState.toFailure(errorMessage: String?): UpdateFieldsViewState = copy(
    status = FAILURE,
    payload = payload,
    errorMessage = errorMessage,
)
