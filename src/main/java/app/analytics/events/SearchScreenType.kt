/*
 * Screen type for analytics; its one value serializes to travel_search_results.
 */
package app.analytics.events

import java.util.Locale

enum class SearchScreenType {
    TRAVEL_SEARCH_RESULTS;

    fun serialize(): String = name.lowercase(Locale.ENGLISH)
}
