/*
 * Represents the status_book_alternate_trip analytics event for a booking id and its ResultStatus,
 * and compares, hashes and prints both fields.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusBookAlternateTripEvent(
    val bookingId: String,
    val status: ResultStatus,
) : NamedItem(name = "status_book_alternate_trip") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusBookAlternateTripEvent) return false

        if (bookingId != other.bookingId) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Combines the booking id hash and the status hash as 31 * result + hash, so equal pairs
     * always give equal hashes.
     */
    override fun hashCode(): Int {
        var result = bookingId.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "StatusBookAlternateTrip(bookingId=$bookingId, status=$status)"
    }
}
