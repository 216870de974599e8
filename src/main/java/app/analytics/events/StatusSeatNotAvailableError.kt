/*
 * Defines an analytics event, named "status_seat_not_available_error", that records the fare class
 * whose seat was unavailable. Equality and hashing depend only on that fare class name.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusSeatNotAvailableError(
    val fareClassName: String,
) : NamedItem("status_seat_not_available_error") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusSeatNotAvailableError) return false
        // Fare class names are compared as exact strings, so letter case matters: "Economy" and
        // "economy" count as different.
        if (fareClassName != other.fareClassName) return false
        return true
    }

    override fun hashCode(): Int {
        return fareClassName.hashCode()
    }

    override fun toString(): String {
        return "StatusSelectedSeatNotAvailableError(fareClassName=$fareClassName)"
    }
}
