/*
 * Fixes the generic ViewState to SignUpPayload for signup.
 */
package app.ixmera

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Starts IDLE with no payload or error; each override is also passed to ViewState.
 */
data class SignupViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SignUpPayload? = null,
    override val errorMessage: String? = null
) : ViewState<SignUpPayload>(status, payload, errorMessage)
