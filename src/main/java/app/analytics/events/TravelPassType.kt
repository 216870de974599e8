/*
 * Pass types whose serialize returns the lowercase name, except NON, which returns an empty
 * string.
 */
package app.analytics.events

import java.util.Locale

enum class TravelPassType {
    NON, DAILY, TRAVEL;

    fun serialize(): String {
        return if (this == NON) {
            ""
        } else {
            name.lowercase(Locale.ENGLISH)
        }
    }
}
