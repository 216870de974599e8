/*
 * Holds the password-creation screen state, defaulting to IDLE with no payload or error; Payload
 * tells whether the password was accepted.
 */
package auth.password

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class NewPasswordCreationViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<NewPasswordCreationViewState.Payload>(status, payload, errorMessage) {
    data class Payload(val isValidPassword: Boolean)
}
