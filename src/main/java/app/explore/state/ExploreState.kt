/*
 * State transitions used when folding ExploreResult values. Loading and fail keep the current
 * payload, so earlier content survives a reload or error. Success replaces the payload and clears
 * any error message.
 */
package app.explore.state

import app.state.ViewState.ViewStatus

internal fun ExploreViewState.loading() =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

internal fun ExploreViewState.succeed(payload: ExplorePayload) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

internal fun ExploreViewState.fail(message: String?) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
