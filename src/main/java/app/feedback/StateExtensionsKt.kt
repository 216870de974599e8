/*
 * The same three transitions for feedback submission, built with copy. LOADING and SUCCESS clear
 * the error, SUCCESS replaces the payload, and FAILURE records the message (null by default) while
 * keeping the current payload.
 */
package app.feedback

import app.state.ViewState.ViewStatus

internal fun SubmitFeedbackViewState.withLoading(): SubmitFeedbackViewState =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null,
    )

internal fun SubmitFeedbackViewState.withSuccess(payload: SubmitFeedbackPayload): SubmitFeedbackViewState =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null,
    )

internal fun SubmitFeedbackViewState.withFailure(errorMessage: String? = null): SubmitFeedbackViewState =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = errorMessage,
    )
