/*
 * Records the action_dismiss_cancel_package_reservation analytics event for a package option and
 * the ReferrerScreen it was dismissed from. Equality and hashing cover both fields.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionDismissEvlaVioReservationEvent(
    val packageOptionId: String,
    val source: ReferrerScreen,
) : NamedItem("action_dismiss_cancel_package_reservation") {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionDismissEvlaVioReservationEvent) return false

        if (packageOptionId != other.packageOptionId) return false
        if (source != other.source) return false

        return true
    }

    /**
     * Folds source into the packageOptionId hash as 31 * result + hash, so equal pairs always give
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result = packageOptionId.hashCode()
        result = 31 * result + source.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionDismissEvlaVioReservation(packageOptionId=$packageOptionId, source=$source)"
    }
}
