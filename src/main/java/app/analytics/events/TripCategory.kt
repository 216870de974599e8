/*
 * Trip category for analytics, reported as its lowercase name, for example CHARTER gives
 * "charter".
 */
package app.analytics.events

import java.util.Locale

enum class TripCategory {
    DAILY,
    TRAVEL,
    BUSINESS,
    CHARTER;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
