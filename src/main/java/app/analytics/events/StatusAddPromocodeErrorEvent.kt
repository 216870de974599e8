/*
 * Represents the status_add_promocode_error analytics event, with an optional error reason, and
 * compares events by that reason alone.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusAddPromocodeErrorEvent(val errorReason: String?) :
    NamedItem("status_add_promocode_error") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusAddPromocodeErrorEvent) return false

        if (errorReason != other.errorReason) return false

        return true
    }

    /**
     * Kotlin's hashCode on a nullable value returns 0 for null, so an event without a reason
     * hashes to 0.
     */
    override fun hashCode(): Int {
        return errorReason.hashCode()
    }

    override fun toString(): String {
        return "StatusAddPromocodeErrorEvent(errorReason=$errorReason)"
    }
}
