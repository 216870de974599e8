/*
 * Builds new back-press states from the current one with copy, setting status, payload and error
 * together.
 */
package marketplace.passengers.details

import app.state.ViewState

/**
 * Keeps whatever payload the state already has and only swaps in FAILURE and the message.
 */
fun BackPressedViewState.withFailure(message: String?) =
    copy(status = ViewState.ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )

/**
 * Any earlier error message is cleared.
 */
fun BackPressedViewState.withSuccess(
    payload: BackPressedViewState.BackPressedViewStatePayload) =

    copy(status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
