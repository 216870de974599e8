package app.analytics.events

import app.analytics.NamedItem

/**
 * Event is triggered upon successful or in any case when cancellation flow
 *
 * Properties:
 * - reservation_id
 * - shift_time
 * - status
 * - failure_reason
 */
data class StatusReservationCancelled(
        val reservationId: String?,
        val shiftTime: String?,
        val status: OperationStatus,
        val failureReason: String? = null
) : NamedItem(name = EVENT_NAME) {

    /**
     * Both IDs are nullable, since a failed cancellation may lack them; failureReason defaults to
     * null.
     */
    companion object {
        const val EVENT_NAME = "status_reservation_cancelled"
    }
}
