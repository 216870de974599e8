/*
 * Defines an analytics event, named "screen_alternate_trips", for the alternatives screen of a
 * booking. It carries the booking id, the counts of alternatives before and after pickup, and the
 * issue type that opened the screen. Every field takes part in equality and hashing.
 */
package app.analytics.events

import app.analytics.NamedItem

class ScreenAlternateTrips(
    val bookingId: String,
    val alternativesPrePickUp: Int,
    val alternativesPostPickUp: Int,
    val source: BookingIssueType,
) : NamedItem("screen_alternate_trips") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenAlternateTrips) return false

        if (bookingId != other.bookingId) return false
        if (alternativesPrePickUp != other.alternativesPrePickUp) return false
        if (alternativesPostPickUp != other.alternativesPostPickUp) return false
        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookingId.hashCode()
        // An Int's hash is the Int itself, so each count is added in directly. Counts of 3 and 5
        // add 3 and then 5 at their steps.
        result = 31 * result + alternativesPrePickUp
        result = 31 * result + alternativesPostPickUp
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String =
        "ScreenAlternateTrips(" +
            "bookingId=$bookingId, " +
            "alternativesPrePickUp=$alternativesPrePickUp, " +
            "alternativesPostPickUp=$alternativesPostPickUp, " +
            "source=$source)"
}
