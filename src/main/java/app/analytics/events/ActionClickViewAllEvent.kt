/*
 * Defines an analytics event for a "view all" tap, named "action_click_event_ride", that records
 * only where the tap came from. Two instances are equal when their sources match.
 */
package app.analytics.events

import app.analytics.NamedItem

class ActionClickViewAllEvent(
    val source: ViewAllSource,
) : NamedItem("action_click_event_ride") {
    enum class ViewAllSource {
        HOME_SCREEN;

        /**
         * The value is not derived from the constant name: HOME_SCREEN gives "homescreen", with no
         * underscore.
         */
        fun serialize(): String = when (this) {
            HOME_SCREEN -> "homescreen"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionClickViewAllEvent) return false
        return source == other.source
    }

    override fun hashCode(): Int {
        return source.hashCode()
    }

    override fun toString(): String {
        return "ActionClickViewAllEvent(source=$source)"
    }
}
