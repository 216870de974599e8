/*
 * Referrer screens whose serialize returns the lowercase constant name, e.g. packages_screen.
 */
package app.analytics.events

import java.util.Locale

enum class ReferrerScreen {
    PACKAGES_SCREEN, BOOKING_SCREEN;

    fun serialize(): String {
        return name.lowercase(Locale.ENGLISH)
    }
}
