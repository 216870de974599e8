/*
 * Immutable state whose payload is a single String; it starts IDLE with nothing set and forwards
 * all fields to ViewState.
 */
package app.auth.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

internal data class AuthProvidersAnalyticsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: String? = null,
    override val errorMessage: String? = null,
) : ViewState<String>(status, payload, errorMessage)
