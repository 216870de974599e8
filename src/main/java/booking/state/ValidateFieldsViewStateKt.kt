/*
 * Success and failure transitions for ValidateFieldsViewState, each returning a modified copy.
 */
package booking.state

import app.state.ViewState.ViewStatus.FAILURE
import app.state.ViewState.ViewStatus.SUCCESS

fun ValidateFieldsViewState.toSuccess(
    payload: ValidateFieldsViewState.Payload,
): ValidateFieldsViewState = copy(
    status = SUCCESS,
    payload = payload,
    errorMessage = null,
)

/**
 * Keeps the last validation payload, so a failure does not erase an earlier result.
 */
fun ValidateFieldsViewState.toFailure(errorMessage: String?): ValidateFieldsViewState = copy(
    status = FAILURE,
    payload = payload,
    errorMessage = errorMessage,
)
