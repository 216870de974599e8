/*
 * Analytics event carrying the chosen RouteToggle.
 */
package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

data class ActionToggleRoute(
    val zoomRouteToggle: RouteToggle,
) : NamedItem(name = "action_toggle_route") {
    enum class RouteToggle {
        WALKING_TO_PICKUP,
        THE_FULL_ROUTE;

        /**
         * Lowercases with a fixed English locale and prefixes to_, so THE_FULL_ROUTE gives
         * to_the_full_route.
         */
        fun serialize() = "to_${name.lowercase(Locale.ENGLISH)}"
    }
}
