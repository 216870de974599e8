/*
 * Moves the saved home and work state to success or failure, returning a copy each time.
 */
package app.place.state2

import app.state.ViewState

fun GetSavedHomeAndWorkViewState.succeed(payload: GetSavedHomeAndWorkViewState.GetSavedHomeAndWorkPayload) =
    copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Keeps the earlier payload, so places already loaded survive a failed reload.
 */
fun GetSavedHomeAndWorkViewState.fail(errorMessage: String? = null): GetSavedHomeAndWorkViewState =
    copy(status = ViewState.ViewStatus.FAILURE, payload = this.payload, errorMessage = errorMessage)
