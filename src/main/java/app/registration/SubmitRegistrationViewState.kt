/*
 * An immutable registration view state that starts IDLE with no payload or error. Its payload is a
 * sealed set of outcomes: a success that carries display names, or one of several error kinds.
 */
package app.registration

import app.state.ViewState

data class SubmitRegistrationViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<SubmitRegistrationViewState.Payload?>(status, payload, errorMessage) {
    sealed class Payload {
        data class RegistrationSuccess(val userFirstName: String, val companyName: String) :
            Payload()

        /**
         * Only this error and the duplicated-email error carry a user message. The network, server
         * and timeout cases are singletons with no data.
         */
        data class GenericRegistrationError(val userMessage: String) : Payload()
        data class DuplicatedEmailError(val userMessage: String) : Payload()
        object NetworkError : Payload()
        object ServerError : Payload()
        object TimeoutError : Payload()
    }
}
