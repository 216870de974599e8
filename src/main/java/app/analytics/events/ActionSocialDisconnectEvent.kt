/*
 * Represents the action_social_disconnect analytics event, carrying the connected social accounts
 * as a single string and comparing events by that string alone.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionSocialDisconnectEvent(val connectedSocialAccounts: String) :
    NamedItem(name = "action_social_disconnect") {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionSocialDisconnectEvent) return false

        if (connectedSocialAccounts != other.connectedSocialAccounts) return false

        return true
    }

    /**
     * Reuses the string's hash, so equal strings give equal hashes, as equals requires.
     */
    override fun hashCode(): Int {
        return connectedSocialAccounts.hashCode()
    }

    override fun toString(): String {
        return "ActionSocialDisconnect(connectedSocialAccounts=$connectedSocialAccounts)"
    }
}
