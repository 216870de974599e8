/*
 * Holds the view state for an email submission, with a payload that says whether the email was
 * accepted or rejected.
 */
package updateEmail

import app.state.ViewState

data class SubmitEmailViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: SubmitEmailPayload? = null,
    override val errorMessage: String? = null
) : ViewState<SubmitEmailViewState.SubmitEmailPayload?>(status, payload, errorMessage) {

    /**
     * Both outcomes are reported under SUCCESS status, so only the payload object tells them
     * apart.
     */
    sealed class SubmitEmailPayload {
        object ValidEmail : SubmitEmailPayload()
        object InvalidEmail : SubmitEmailPayload()
    }

    fun getMessage(): String? = errorMessage

    fun getData(): SubmitEmailPayload? = payload

}
