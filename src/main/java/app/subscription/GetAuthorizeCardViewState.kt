/*
 * Immutable view state for a request with a String payload; it starts idle with no payload or
 * error.
 */
package app.subscription

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class GetAuthorizeCardViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(status, payload, errorMessage)
