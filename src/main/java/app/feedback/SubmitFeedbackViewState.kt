package app.feedback

import app.state.ViewState

/**
 * By default the status is IDLE, with no payload and no error message.
 */
data class SubmitFeedbackViewState(
    private val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    private val payload: SubmitFeedbackPayload? = null,
    private val errorMessage: String? = null
) : ViewState<SubmitFeedbackPayload>(status, payload, errorMessage) {
    /**
     * The getters return the constructor values unchanged.
     */
    override fun getMessage(): String? {
        return errorMessage
    }

    override fun getData(): SubmitFeedbackPayload? {
        return payload
    }

    override fun getStatus(): ViewStatus? {
        return status
    }
}
