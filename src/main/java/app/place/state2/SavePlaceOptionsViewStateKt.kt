/*
 * Defines only success, which replaces the payload and clears the error.
 */
package app.place.state2

import app.state.ViewState

fun SavePlaceOptionsViewState.succeed(
    payload: SavePlaceOptionsViewState.SavePlaceOptions
) = copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
