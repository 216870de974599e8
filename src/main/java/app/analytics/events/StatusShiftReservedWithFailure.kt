/*
 * Defines an analytics event for a failed shift reservation. It carries the shift time, an
 * optional failure reason and a status that defaults to FAILURE. It is reported under the same
 * name, "status_shift_reserved", as the success event, so the status and reason tell the two
 * outcomes apart.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusShiftReservedWithFailure(
    private val shiftTime: String,
    private val failureReason: String? = null,
    private val status: OperationStatus = OperationStatus.FAILURE,
) : NamedItem("status_shift_reserved") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusShiftReservedWithFailure) return false
        if (shiftTime != other.shiftTime) return false
        // A missing reason equals only another missing reason: null and an empty string compare
        // unequal.
        if (failureReason != other.failureReason) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        var result = shiftTime.hashCode()
        // A null reason adds 0 at this step, which keeps events without a reason consistent with
        // equals.
        result = 31 * result + (failureReason?.hashCode() ?: 0)
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatusShiftReservedWithFailure(shiftTime=$shiftTime, failureReason=$failureReason, status=$status)"
    }
}
