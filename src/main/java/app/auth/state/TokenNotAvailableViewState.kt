/*
 * View state for the token-not-available case, defaulting to IDLE with no social login provider
 * and no error message.
 */
package app.auth.state

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.SocialLoginProvider

data class TokenNotAvailableViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SocialLoginProvider? = null,
    override val errorMessage: String? = null,
) : ViewState<SocialLoginProvider>(status, payload, errorMessage)
