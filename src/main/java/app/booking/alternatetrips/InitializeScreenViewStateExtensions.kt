package app.booking.alternatetrips

import app.state.ViewState

/**
 *  Returns a copy of this ViewState set to the LOADING state.
 *  The user states offer the abstraction over the ViewState class
 */
internal fun InitializeScreenViewState.markLoading(): InitializeScreenViewState {
    // Only the error message is reset. A payload from an earlier success stays in place during the
    // reload.
    return copy(status = ViewState.ViewStatus.LOADING, errorMessage = null)
}

/**
 * Returns a copy of this ViewState set to the Success state with [payload].
 *
 * @param payload The data to add to the new state
 */
internal fun InitializeScreenViewState.markSuccess(payload: InitializeScreenPayload): InitializeScreenViewState {
    // Clears the error message so that a SUCCESS state never carries an earlier failure text.
    return copy(
        status = ViewState.ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )
}

/**
 * Returns a copy of this ViewState set to the Failed state with [message].
 *
 * @param message The message to add to the new state
 */
internal fun InitializeScreenViewState.markFailure(message: String?): InitializeScreenViewState {
    // Leaves the existing payload unchanged, so a failed reload can still hold earlier data.
    return copy(status = ViewState.ViewStatus.FAILURE, errorMessage = message)
}
