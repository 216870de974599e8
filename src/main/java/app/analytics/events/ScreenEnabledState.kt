/*
 * Records whether a screen was enabled or disabled. It serializes to enabled_screen or
 * disabled_screen.
 */
package app.analytics.events

import java.util.Locale

/**
 * Enabled State for a particular screen
 */
enum class ScreenEnabledState {
    ENABLED_SCREEN,
    DISABLED_SCREEN,
    ;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)

    internal companion object {
        // Converts a flag to a state: true gives ENABLED_SCREEN and false gives DISABLED_SCREEN.
        fun fromBoolean(value: Boolean): ScreenEnabledState = if (value) {
            ENABLED_SCREEN
        } else {
            DISABLED_SCREEN
        }
    }
}
