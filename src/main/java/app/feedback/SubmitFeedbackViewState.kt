/*
 * Submission sub-state: status starts IDLE, payload and error message start null, all passed to
 * ViewState.
 */
package app.feedback

import app.state.ViewState

data class SubmitFeedbackViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SubmitFeedbackPayload? = null,
    override val errorMessage: String? = null
) : ViewState<SubmitFeedbackPayload>(status, payload, errorMessage) 
