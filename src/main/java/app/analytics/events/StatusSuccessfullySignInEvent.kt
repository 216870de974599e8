/*
 * Represents the status_successfully_sign_in analytics event for one AuthMethod, with equality,
 * hashing and the text form all based on that single field.
 */
package app.analytics.events

import app.analytics.NamedItem

class StatusSuccessfullySignInEvent(
    val type: AuthMethod,
) : NamedItem(name = "status_successfully_sign_in") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusSuccessfullySignInEvent) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "StatusSuccessfullySignInEvent(type=$type)"
    }
}
