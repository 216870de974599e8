/*
 * Each transition returns a modified copy, leaving the receiver unchanged.
 */
package app.booking.confirm

import app.state.ViewState.ViewStatus

internal fun BookViewState.withSuccess(payload: BookingResult): BookViewState =
    copy(status = ViewStatus.SUCCESS, payload = payload, errorMessage = null)

/**
 * Keeps the existing payload; only withSuccess replaces it, also clearing errorMessage.
 */
internal fun BookViewState.withFailure(errorMessage: String?): BookViewState =
    copy(status = ViewStatus.FAILURE, errorMessage = errorMessage)

// Keeps the current payload while loading.
internal fun BookViewState.withLoading(): BookViewState =
    copy(status = ViewStatus.LOADING, errorMessage = null)
