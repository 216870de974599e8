/*
 * Represents the action_sign_up analytics event for one AuthMethod, and two events are equal and
 * hash alike exactly when their methods are equal.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionSignUpEvent(val type: AuthMethod) : NamedItem(name = "action_sign_up") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSignUpEvent) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "ActionSignUp(type=$type)"
    }
}
