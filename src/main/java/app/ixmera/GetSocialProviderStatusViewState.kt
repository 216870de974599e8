/*
 * Social-login provider status as a ViewState whose payload is either Empty or UsingProvider
 * wrapping a SocialLoginProvider.
 */
package app.ixmera

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

data class GetSocialProviderStatusViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ProviderPayload? = null,
    override val errorMessage: String? = null
) : ViewState<GetSocialProviderStatusViewState.ProviderPayload>(status, payload, errorMessage) {

    /**
     * Because Empty is a payload, a SUCCESS state can still report that no provider is in use.
     */
    sealed class ProviderPayload {
        object Empty : ProviderPayload()
        data class UsingProvider(val provider: SocialLoginProvider) : ProviderPayload()
    }
}
