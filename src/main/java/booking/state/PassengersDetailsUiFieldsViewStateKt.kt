/*
 * Extension functions that return copies of a PassengersDetailsUiFieldsViewState with a new
 * status.
 */
package booking.state

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.LOADING
import app.state.ViewState.ViewStatus.SUCCESS

fun PassengersDetailsUiFieldsViewState.toSuccess(
    payload: PassengersDetailsUiFieldsViewState.Payload,
): PassengersDetailsUiFieldsViewState = copy(
    status = SUCCESS,
    payload = payload,
    errorMessage = null,
)

/**
 * Keeps the current payload, so components already shown stay available next to the error.
 */
fun PassengersDetailsUiFieldsViewState.toFailure(
    errorMessage: String?,
): PassengersDetailsUiFieldsViewState = copy(
    status = FAILURE,
    payload = payload,
    errorMessage = errorMessage,
)

/**
 * Clears the error but keeps the payload, so earlier components remain while a reload runs.
 */
fun PassengersDetailsUiFieldsViewState.toLoading(): PassengersDetailsUiFieldsViewState = copy(
    status = LOADING,
    payload = payload,
    errorMessage = null,
)
