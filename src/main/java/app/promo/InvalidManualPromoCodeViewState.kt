/*
 * View state carrying a manual payload, with each overridden field also passed to the ViewState
 * constructor.
 */
package app.promo

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Defaults give IDLE status with a null payload and a null errorMessage.
 */
data class InvalidManualPromoCodeViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: InvalidManualPromoCodePayload? = null,
    override val errorMessage: String? = null,

    ) : ViewState<InvalidManualPromoCodePayload>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
