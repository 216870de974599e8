/*
 * Immutable state that starts IDLE with no payload or error, and forwards status, payload and
 * message to the ViewState base.
 */
package app.auth.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

internal data class AlternativeAuthProvidersViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<AlternativeAuthProvidersViewState.Payload>(status, payload, errorMessage) {

    data class Payload(
        val secret: String,
        val authProvider: SocialLoginProvider,
        val isAlternativeProviderAvailable: Boolean,
    )
}
