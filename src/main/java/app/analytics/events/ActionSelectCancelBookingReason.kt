package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 *  - booking_id
 *  - ride_id
 *  - is_ride_started
 *  - cancellation_reason
 *  - cancellation_reason_id
 */
data class ActionSelectCancelBookingReason(
        val bookingId: String,
        val rideId: String,
        val isRideStarted: Boolean,
        val cancellationReason: String,
        val cancellationReasonId: String
) : NamedItem("action_select_cancel_booking_reason")
