/*
 * Moves a BookingConfig between statuses with copy, so each call returns a new state and leaves
 * the old one unchanged.
 */
package app.booking3

import app.state.ViewState.ViewStatus

internal fun BookingConfig.asSuccess(payload: BookingConfig.BookingConfigPayload): BookingConfig {
    return copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

/**
 * Keeps the previous payload, so data already loaded survives a failure.
 */
internal fun BookingConfig.asFailure(error: String?): BookingConfig {
    return copy(status = ViewStatus.FAILURE, errorMessage = error)
}

/**
 * Also keeps the payload and clears only a stale error.
 */
internal fun BookingConfig.asLoading(): BookingConfig {
    return copy(status = ViewStatus.LOADING, errorMessage = null)
}
