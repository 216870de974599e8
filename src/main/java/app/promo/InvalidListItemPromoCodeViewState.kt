/*
 * View state carrying a list-item payload, passing all three overridden fields on to the ViewState
 * constructor.
 */
package app.promo

import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Defaults give an idle state with no payload and no error message.
 */
data class InvalidListItemPromoCodeViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: InvalidListItemPromoCodePayload? = null,
    override val errorMessage: String? = null,
): ViewState<InvalidListItemPromoCodePayload>(
    status = status,
    payload = payload,
    errorMessage = errorMessage,
)
