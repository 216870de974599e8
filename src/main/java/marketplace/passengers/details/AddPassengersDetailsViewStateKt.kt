/*
 * Moves an add-passengers state to SUCCESS with a new payload and clears any earlier error
 * message.
 */
package marketplace.passengers.details

import app.state.ViewState

fun AddPassengersDetailsViewState.withSuccess(payload: AddPassengersDetailsViewState.AddPassengersDetailsPayload) =

    copy(status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
