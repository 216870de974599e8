/*
 * Moves a feature-flag state to SUCCESS with the given flags and clears any earlier error text.
 */
package app.trips.search

import app.state.ViewState.ViewStatus

fun GetFeatureFlagsViewState.toSuccess(payload: GetFeatureFlagsViewState.FeatureFlagsPayload): GetFeatureFlagsViewState {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
