/*
 * Moves a feature-flags state to SUCCESS with the given payload and clears any error message.
 */
package app.auth

import app.state.ViewState.ViewStatus

fun FeatureFlagsViewState.toSuccess(payload: FeatureFlagsViewState.Payload): FeatureFlagsViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
