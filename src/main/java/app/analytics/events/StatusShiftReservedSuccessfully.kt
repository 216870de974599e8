/*
 * Defines an analytics event for a successful shift reservation. It carries the reservation id,
 * the shift time and a status that defaults to SUCCESS. It shares the event name
 * "status_shift_reserved" with the failure event, and the status field tells the two outcomes
 * apart.
 */
package app.analytics.events

import app.analytics.NamedItem

/**
 * All fields are private, so outside code can only read them through toString. Equality and
 * hashing still cover all three.
 */
class StatusShiftReservedSuccessfully(
    private val reservationId: String,
    private val shiftTime: String,
    private val status: OperationStatus = OperationStatus.SUCCESS,
) : NamedItem("status_shift_reserved") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusShiftReservedSuccessfully) return false
        if (reservationId != other.reservationId) return false
        if (shiftTime != other.shiftTime) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reservationId.hashCode()
        result = 31 * result + shiftTime.hashCode()
        // The status is folded in last, so two events with the same id and time but different
        // statuses almost always hash differently.
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatusShiftReservedSuccessfully(reservationId=$reservationId, shiftTime=$shiftTime, status=$status)"
    }
}
