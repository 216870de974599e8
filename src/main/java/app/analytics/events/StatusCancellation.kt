/*
 * Cancellation result event with a status, an integer refund amount and a booking id; it also
 * nests three field-less screen events for the cancel confirmation, cannot-cancel and
 * cancellation-success screens.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusCancellation(
    val status: CancellationStatus,
    val refundAmount: Int,
    val bookingId: String
) : NamedItem("status_cancellation") {
    enum class CancellationStatus {
        SUCCESS,
        FAILURE;

        fun serialize() = when (this) {
            SUCCESS -> "success"
            FAILURE -> "failure"
        }
    }

    /**
     * These are singletons because the screen events carry no data, so one shared instance stands
     * for each screen.
     */
    object ScreenCancelConfirmationEvent : NamedItem("screen_cancel_confirmation")
    object ScreenBookingCannotCancelEvent : NamedItem("screen_booking_cannot_cancel")
    object ScreenCancellationSuccessEvent : NamedItem("screen_cancellation_success")
}
