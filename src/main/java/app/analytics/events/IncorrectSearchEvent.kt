/*
 * Event named status_search_error_same_pickup_dropoff, recording the source of the pickup and of
 * the dropoff.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class IncorrectSearchEvent(
    val pickupSource: LocationSource,
    val dropoffSource: LocationSource
) : NamedItem("status_search_error_same_pickup_dropoff") {
    enum class LocationSource {
        MAP,
        SEARCH,
        RECENT,
        SAVED_PLACE;

        /**
         * Lowercases the constant name under Locale.ENGLISH, so SAVED_PLACE gives saved_place on
         * any device locale.
         */
        fun serialize(): String = name.lowercase(Locale.ENGLISH)
    }
}
