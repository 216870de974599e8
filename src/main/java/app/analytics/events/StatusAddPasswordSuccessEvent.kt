/*
 * Represents the status_add_password_success analytics event for one AuthFlowType source. Equality
 * and hashing both rest on that single field, so events with equal sources are equal.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusAddPasswordSuccessEvent(
    val source: AuthFlowType,
) :
    NamedItem(name = "status_add_password_success") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusAddPasswordSuccessEvent) return false

        if (source != other.source) return false

        return true
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "StatusAddPasswordSuccessEvent(source=$source)"
    }
}
