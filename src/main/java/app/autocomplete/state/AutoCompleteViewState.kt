package app.autocomplete.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Every field defaults to empty, so a bare instance is idle with no query and no message.
 */
data class AutoCompleteViewState(private val status: ViewStatus = ViewStatus.IDLE,
                                 private val payload: AutoCompletePayload? = null,
                                 private val errorMessage: String? = null) :
    ViewState<AutoCompleteViewState.AutoCompletePayload>(status, payload, errorMessage) {

    override fun getMessage(): String? = errorMessage

    override fun getData(): AutoCompletePayload? = payload

    override fun getStatus(): ViewStatus = status

    data class AutoCompletePayload(val query: String?)
}
