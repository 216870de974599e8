/*
 * View state whose payload is a plain String rather than a payload class.
 */
package app.promo

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Defaults give IDLE status, a null payload and a null errorMessage.
 */
data class PromoCodeMaxLimitReachedViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload : String? = null,
    override val errorMessage: String? = null
) : ViewState<String>(
    status = status,
    payload = payload,
    errorMessage = errorMessage
)
