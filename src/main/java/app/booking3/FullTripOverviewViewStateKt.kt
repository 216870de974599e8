/*
 * Marks the state successful with a new visibility flag and clears any error; copy leaves the
 * original unchanged.
 */
package app.booking3

import app.state.ViewState.ViewStatus

internal fun FullTripOverviewViewState.asSuccess(isFullTripOverviewVisible: Boolean): FullTripOverviewViewState {
    return copy(status = ViewStatus.SUCCESS, payload = isFullTripOverviewVisible, errorMessage = null)
}
