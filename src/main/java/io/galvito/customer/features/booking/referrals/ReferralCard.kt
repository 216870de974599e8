package io.galvito.customer.features.booking.referrals

import app.model2.MessageVisibility
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PriceUiModel

/**
 * The referral card of the booking details: which message remote config asks for, whether the
 * personalized one has been shown, and the amount a rider gets for a friend who joins.
 */
data class ReferralCard(
    val messageType: MessageVisibility,
    val isDisplayed: Boolean = false,
    val price: PriceUiModel? = null,
)

/** The card's state; a failure keeps the card so its message type is still known. */
data class ReferralCardViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ReferralCard? = null,
    override val errorMessage: String? = null,
) : ViewState<ReferralCard>(status, payload, errorMessage)

/** The card of a state that has one. */
val ViewState<ReferralCard>.data: ReferralCard get() = payload!!
