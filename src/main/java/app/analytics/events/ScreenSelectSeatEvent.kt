package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

/**
 * Event is triggered as soon as the user enters the Select seat screen.
 *
 * Available properties:
 * - travelpass_availability
 * - Fare_Class_name
 * - source
 *
 */
data class ScreenSelectSeatEvent(
        val hasMultipleFareClasses: Boolean,
        val defaultFareClassName: String,
        val source: SeatSource
) : NamedItem("screen_select_seat") {

    /**
     * Other values become lowercase constant names, e.g. ADD_PASSENGER_DETAILS becomes
     * "add_passenger_details".
     */
    enum class SeatSource {
        SELECT_SEAT,
        ADD_PASSENGER_DETAILS,
        PRIMARY_CTA;

        fun serialize(): String = when (this) {
            // PRIMARY_CTA keeps uppercase "CTA", so it cannot use the generic lowercasing branch.
            PRIMARY_CTA -> "primary_CTA"
            else -> name.lowercase(Locale.ENGLISH)
        }
    }
}
