/*
 * Moves the state to SUCCESS with the given options and clears any earlier error message.
 */
package app.place.state

import app.state.ViewState.ViewStatus

fun SavePlaceOptionsViewState.withSuccess(payload: SavePlaceOptionsViewState.SavePlaceOptions) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
