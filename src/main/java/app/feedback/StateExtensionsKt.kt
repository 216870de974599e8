package app.feedback

import app.state.ViewState.ViewStatus

/**
 * Keeps the previous payload while loading, so a screen can go on showing the last result; only
 * the error is cleared.
 */
internal fun FeedbackViewState.withLoading(): FeedbackViewState =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null,
    )

internal fun FeedbackViewState.withSuccess(payload: SubmitFeedbackPayload): FeedbackViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )

internal fun FeedbackViewState.withFailure(errorMessage: String? = null): FeedbackViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
