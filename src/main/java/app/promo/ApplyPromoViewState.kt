/*
 * Holds the view state of applying a promo code, defaulting to idle with no payload or error.
 */
package app.promo

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class ApplyPromoCodeSuccessViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: PromoCodeOutcome? = null,
    override val errorMessage: String? = null
) : ViewState<PromoCodeOutcome>(status, payload, errorMessage)
