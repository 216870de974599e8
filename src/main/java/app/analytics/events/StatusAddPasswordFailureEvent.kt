/*
 * Represents the status_add_password_error analytics event for one AuthFlowType source. Equality
 * and hashing both rest on that single field, so events with equal sources are equal.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusAddPasswordFailureEvent(
    val source: AuthFlowType,
) :
    NamedItem("status_add_password_error") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusAddPasswordFailureEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "StatusAddPasswordFailureEvent(source=$source)"
    }
}
