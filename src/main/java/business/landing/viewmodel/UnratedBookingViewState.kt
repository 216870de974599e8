/*
 * Holds the state for an unrated booking prompt, whose payload wraps one nullable booking, and
 * offers a single transition to success.
 */
package business.landing.viewmodel

import app.state.ViewState
import app.ui.model.BookingInfoUiModel

data class UnratedBookingViewState(
    override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
    override val payload: UnratedBookingPayload? = null,
    override val errorMessage: String? = null
) : ViewState<UnratedBookingViewState.UnratedBookingPayload>(status, payload, errorMessage) {

    /**
     * A null booking is still a valid payload, so a SUCCESS state may carry no booking.
     */
    data class UnratedBookingPayload(
        val booking: BookingInfoUiModel?
    )

    override fun toString(): String {
        return "UnratedBookingViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
    }
}


/**
 * Replaces the payload and clears any error message.
 */
fun UnratedBookingViewState.withSuccess(payload: UnratedBookingViewState.UnratedBookingPayload): UnratedBookingViewState {
    return copy(status = ViewState.ViewStatus.SUCCESS, payload = payload, errorMessage = null)
}
