/*
 * Builds success or failure copies of the fields view state; the receiver is left unchanged.
 */
package marketplace.passengers.details

import app.state.ViewState.ViewStatus

fun PassengersDetailsUiFieldsViewState.toSuccess(
    payload: PassengersDetailsUiFieldsViewState.Payload
) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * Failure keeps the current payload.
 */
fun PassengersDetailsUiFieldsViewState.toFailure(errorMessage: String?) = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
