/*
 * Holds the screen's view state: a status, a Unit payload that a success sets, and an optional
 * error message.
 */
package evlavio

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class EvlaVioViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Unit? = null,
    override val errorMessage: String? = null
) : ViewState<Unit>(status, payload, errorMessage)
