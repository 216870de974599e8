/*
 * Builds success or failure copies of the update-fields state.
 */
package marketplace.passengers.details

import app.state.ViewState.ViewStatus

fun UpdateFieldsViewState.toSuccess(
    payload: List<*>
) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * Keeps the last payload list alongside the error.
 */
fun UpdateFieldsViewState.toFailure(errorMessage: String?) = copy(
    status = ViewStatus.FAILURE,
    payload = payload,
    errorMessage = errorMessage
)
