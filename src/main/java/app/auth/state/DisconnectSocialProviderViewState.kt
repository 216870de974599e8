/*
 * State for disconnecting a social provider: it starts IDLE and empty, and on success its Payload
 * records which provider was involved and whether the password was missing.
 */
package app.auth.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

internal data class DisconnectSocialProviderViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null,
) : ViewState<DisconnectSocialProviderViewState.Payload>(status, payload, errorMessage) {

    data class Payload(
        val socialProvider: SocialLoginProvider,
        val wasPasswordMissing: Boolean,
    )
}
