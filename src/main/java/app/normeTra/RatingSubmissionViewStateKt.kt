/*
 * Transitions for the rating submission state. Success stores Unit as its payload because there is
 * nothing else to carry.
 */
package app.normeTra

import app.state.ViewState

fun RatingSubmissionViewState.withLoading() =
    copy(
        status = ViewState.ViewStatus.LOADING,
        errorMessage = null,
    )

fun RatingSubmissionViewState.withSuccess() =
    copy(
        status = ViewState.ViewStatus.SUCCESS,
        errorMessage = null,
        payload = Unit,
    )

/**
 * Failure keeps the current payload, so a Unit from an earlier success remains after a later
 * failure.
 */
fun RatingSubmissionViewState.withFailure(message: String?) =
    copy(
        status = ViewState.ViewStatus.FAILURE,
        errorMessage = message,
        payload = payload,
    )
