/*
 * Immutable autocomplete view state, idle with no payload or message by default. Its payload holds
 * only a possibly null query, and the getters return the base fields.
 */
package app.autocomplete.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class AutoCompleteViewState(override val status: ViewStatus = ViewStatus.IDLE,
                                 override val payload: AutoCompletePayload? = null,
                                 override val errorMessage: String? = null) :
    ViewState<AutoCompleteViewState.AutoCompletePayload>(status, payload, errorMessage) {

    fun getMessage(): String? = errorMessage

    fun getData(): AutoCompletePayload? = payload

    data class AutoCompletePayload(val query: String?)
}
