/*
 * Returns a success copy carrying the new payload and no error message.
 */
package marketplace.passengers.details

import app.state.ViewState.ViewStatus

fun RemovePassengersDetailsUiFieldsViewState.toSuccess(
    payload: RemovePassengersDetailsUiFieldsViewState.Payload
) = copy(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)
