/*
 * Combines the screen's initial-load state and add-card state into one immutable holder, handing
 * both to DualStateHolder with the add-card state first.
 */
package app.payment.addpayment

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.states.pair.DualStateHolder

data class AddPaymentViewState(
    val initialState: InitialViewState = InitialViewState(),
    val addCardViewState: AddCardViewState = AddCardViewState(),
) : DualStateHolder(
    addCardViewState,
    initialState,
) {

    data class InitialViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: Boolean? = false,
        override val errorMessage: String? = null,
    ) : ViewState<Boolean?>(status, payload, errorMessage)

    /**
     * Carries the outcome of a card validation, null by default.
     */
    data class AddCardViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: CardValidationResult? = null,
        override val errorMessage: String? = null,
    ) : ViewState<CardValidationResult?>(status, payload, errorMessage)

    /** The add-card state under the name the screen reads it by. */
    val addCardState: AddCardViewState get() = addCardViewState
}
