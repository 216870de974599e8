/*
 * Moves a FeedbackViewState into the loading, success or failure state, each time as a new copy.
 */
package app.feedback

import app.state.ViewState.ViewStatus

internal fun FeedbackViewState.markLoading() = copyWith(
    status = ViewStatus.LOADING,
    errorMessage = null
)

internal fun FeedbackViewState.markSuccess(payload: FeedbackPayload) = copyWith(
    status = ViewStatus.SUCCESS,
    payload = payload,
    errorMessage = null
)

/**
 * The previous payload is kept, so content loaded earlier stays alongside the error.
 */
internal fun FeedbackViewState.markFailure(
    errorMessage: String?
) = copyWith(
    status = ViewStatus.FAILURE,
    errorMessage = errorMessage
)
