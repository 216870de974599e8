/*
 * Lists the seat classes; serialize lowercases the name with an English locale, so PREMIUM gives
 * premium.
 */
package app.analytics.events

import java.util.Locale

enum class SeatClass {
    PREMIUM, ECONOMY;

    fun serialize() = name.lowercase(Locale.ENGLISH)
}
