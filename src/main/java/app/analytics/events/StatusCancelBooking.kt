/*
 * Result event for cancelling a booking, with booking and ride ids and a success or failure
 * status.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusCancelBooking(
    val bookingId: String,
    val rideId: String,
    val status: CancelBookingStatus
) : NamedItem("status_cancel_booking") {
    enum class CancelBookingStatus {
        SUCCESS,
        FAILURE;

        /**
         * The strings are mapped explicitly rather than taken from the constant names, so renaming
         * a constant keeps the emitted string the same.
         */
        fun serialize() =
            when (this) {
                SUCCESS -> "success"
                FAILURE -> "failure"
            }
    }
}
