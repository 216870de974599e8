/*
 * Moves a current-location state to success with a new payload.
 */
package app.place.state

import app.state.ViewState

fun CurrentLocationViewState.withSuccess(
    payload: CurrentLocationViewState.Payload
) = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
