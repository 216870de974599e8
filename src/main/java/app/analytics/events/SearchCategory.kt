/*
 * Lists the search categories; each one serializes as its lowercase name, so REGULAR gives
 * regular.
 */
package app.analytics.events

import java.util.Locale

enum class SearchCategory {
    REGULAR, EVENT, TRAVEL, BUSINESS, UNKNOWN;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
