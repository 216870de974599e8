/*
 * Moves a TalreTraViewState between loading, success and failure by copying it with a new status.
 * Loading and failure keep the current payload, and only failure keeps an error message.
 */
package app.booking.aggregator

import app.state.ViewState

internal fun TalreTraViewState.failWith(
    errorMessage: String?,
): TalreTraViewState {
    return copy(
        status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
}

internal fun TalreTraViewState.startLoading(): TalreTraViewState {
    return copy(
        status = ViewState.ViewStatus.LOADING,
        payload = payload,
        errorMessage = null,
    )
}

/**
 * Replaces the payload and clears any earlier error.
 */
internal fun TalreTraViewState.succeedWith(
    payload: TalreTraViewState.Payload,
): TalreTraViewState {
    return copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )
}
