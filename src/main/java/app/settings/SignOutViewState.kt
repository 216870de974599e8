/*
 * Tracks sign-out progress; the payload type is Unit, so only the status and the error message
 * carry information.
 */
package app.settings

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SignOutViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
