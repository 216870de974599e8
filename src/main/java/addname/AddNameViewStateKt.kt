/*
 * Returns a success copy carrying the given payload and no error.
 */
package addname

import app.state.ViewState

fun AddNameViewState.withSuccess(payload: AddNameViewState.Payload): AddNameViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
