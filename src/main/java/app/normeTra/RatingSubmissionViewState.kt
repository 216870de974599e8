/*
 * Tracks a rating submission, which returns no data. The payload is Unit after a success and null
 * by default.
 */
package app.normeTra

import app.state.ViewState

data class RatingSubmissionViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null,
) : ViewState<Unit>(status, payload, errorMessage)
