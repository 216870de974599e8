/*
 * Move the all-lines state between loading, success and failure; loading and failure keep the last
 * payload, and only failure sets an error message.
 */
package app.alllines

import app.state.ViewState

fun AllLinesViewState.toLoading(): AllLinesViewState {
    return copy(status = ViewState.ViewStatus.LOADING, payload = payload, errorMessage = null)
}

fun AllLinesViewState.toSuccess(payload: AllLinesPayload): AllLinesViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}

fun AllLinesViewState.toFailure(message: String?): AllLinesViewState {
    return copy(status = ViewState.ViewStatus.FAILURE, payload = payload, errorMessage = message)
}
