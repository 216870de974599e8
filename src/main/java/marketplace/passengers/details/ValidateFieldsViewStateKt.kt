/*
 * Builds success or failure copies of the validation state; success also clears any earlier error.
 */
package marketplace.passengers.details

import app.state.ViewState.ViewStatus

fun ValidateFieldsViewState.toSuccess(
    payload: ValidateFieldsViewState.Payload
) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * Payload stays unchanged on failure.
 */
fun ValidateFieldsViewState.toFailure(errorMessage: String?) = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
