/*
 * Analytics event reported as action_copy_details_toggle that records whether the copy-details
 * setting was switched on or off. Callers turn a Boolean into a ToggleStatus with fromBoolean and
 * report it with serialize.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionCopyDetailsToggleEvent(
    val toggleStatus: ToggleStatus
) : NamedItem("action_copy_details_toggle") {
    enum class ToggleStatus {
        ON, OFF;

        /**
         * Returns the lowercase constant name, so ON gives "on". The fixed English locale keeps
         * the text the same on every device locale.
         */
        fun serialize() = name.lowercase(Locale.ENGLISH)

        companion object {
            // true maps to ON and false to OFF.
            fun fromBoolean(status: Boolean) = if (status) {
                ON
            } else {
                OFF
            }
        }

    }
}
