/*
 * Sets the map visibility as succeeded and clears any error.
 */
package app.place.state2

import app.state.ViewState

fun MapVisibilityViewState.succeed(payload: MapVisibilityViewState.Visibility2) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
