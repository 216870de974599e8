/*
 * Moves an initial view state to SUCCESS with the given payload and clears any earlier error
 * message.
 */
package app.viewstate

import app.state.ViewState

fun InitialViewState.withSuccessPayload(
    payload: InitialViewStatePayload,
): InitialViewState {
    return copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}
