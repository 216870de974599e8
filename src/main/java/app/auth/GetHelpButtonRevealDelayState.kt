/*
 * Marks the help-button delay state successful with the given payload and clears any error
 * message.
 */
package app.auth

import app.state.ViewState.ViewStatus

fun GetHelpButtonRevealDelayViewState.toSuccess(payload: GetHelpButtonRevealDelayViewState.Payload): GetHelpButtonRevealDelayViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
