/*
 * Copy helpers that move a list state into loading, success or failure.
 */
package app.explore.state

import app.state.ViewState
import app.ui.model.EventItem

/**
 * Keeps any earlier payload and clears the error, so old items can still show while loading.
 */
internal fun ListEventsViewState.withLoading(): ListEventsViewState {
    return copy(
        status = ViewState.ViewStatus.LOADING,
        errorMessage = null,
    )
}

internal fun ListEventsViewState.withSuccess(
    payload: List<EventItem>,
): ListEventsViewState {
    return copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
}

internal fun ListEventsViewState.withFailure(
    errorMessage: String?,
): ListEventsViewState {
    // Unlike the success copy, this leaves the payload untouched.
    return copy(
        status = ViewState.ViewStatus.FAILURE,
        errorMessage = errorMessage,
    )
}
