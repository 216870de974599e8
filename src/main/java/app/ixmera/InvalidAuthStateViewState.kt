/*
 * Flags an invalid authentication state; its payload can only be Unit, so the status is what
 * carries the signal.
 */
package app.ixmera

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class InvalidAuthStateViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
