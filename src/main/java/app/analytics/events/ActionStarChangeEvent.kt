/*
 * Represents the action_star_change analytics event for a booking and its rating value. Both
 * fields are private, so equals, hashCode and toString are the only members that read them.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionStarChangeEvent(
    private val bookingId: String,
    private val ratingVal: Int,
) : NamedItem(name = "action_star_change") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionStarChangeEvent) return false

        if (bookingId != other.bookingId) return false
        if (ratingVal != other.ratingVal) return false

        return true
    }

    /**
     * Adds the rating as its raw value: a booking hash h and a rating of 4 give 31 * h + 4.
     */
    override fun hashCode(): Int {
        var result = bookingId.hashCode()
        result = 31 * result + ratingVal
        return result
    }

    override fun toString(): String {
        return "ActionStarChange(bookingId=$bookingId, ratingVal=$ratingVal)"
    }
}
