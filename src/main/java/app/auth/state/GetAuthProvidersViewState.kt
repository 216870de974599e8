/*
 * State for fetching auth providers: the payload is the provider list, null until set, and the
 * state starts IDLE with every field empty.
 */
package app.auth.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

internal data class GetAuthProvidersViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<SocialLoginProvider>? = null,
    override val errorMessage: String? = null,
) : ViewState<List<SocialLoginProvider>>(status, payload, errorMessage)
