package updateEmail

import app.state.ViewState

/**
 * Holds the email submission state; the payload says whether the last submitted email was valid or
 * invalid.
 */
data class SubmitEmailViewState(
    private val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    private val payload: SubmitEmailPayload? = null,
    private val errorMessage: String? = null
) : ViewState<SubmitEmailViewState.SubmitEmailPayload?>(status, payload, errorMessage) {

    /**
     * Both outcomes count as SUCCESS status; the payload alone tells a rejected email from an
     * accepted one.
     */
    sealed class SubmitEmailPayload {
        object ValidEmail : SubmitEmailPayload()
        object InvalidEmail : SubmitEmailPayload()
    }

    override fun getMessage(): String? = errorMessage

    override fun getData(): SubmitEmailPayload? = payload

    override fun getStatus(): ViewStatus = status
}
