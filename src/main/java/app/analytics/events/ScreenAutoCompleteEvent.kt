/*
 * Defines an analytics event, named "screen_search_open", for opening the search screen. It
 * carries the optional default pickup coordinates, the entry point that opened the screen, an
 * optional deeplink date and an optional trip category. The nested source enum maps each entry
 * point to the string sent with the event. Equality and hashing cover all five values, with null
 * treated as an ordinary value.
 */
package app.analytics.events

import app.analytics.NamedItem

class ScreenAutoCompleteEvent(
    val pickupLat: Double?,
    val pickupLng: Double?,
    val source: AutoCompleteSource,
    val deeplinkDate: String?,
    val category: TripCategory?,
) : NamedItem("screen_search_open") {
    enum class AutoCompleteSource {
        HOME_LANDING,
        BUSINESS_LANDING,
        TRAVEL_HOME_LANDING,
        EXPLORE_HOME,
        EXPLORE_MORE,
        YOUR_TRIPS,
        PRIVATE_BUS,
        TRAVEL_DEEPLINK,
        PRIVATE_BUS_DEEPLINK,
        EARLY_BIRD_DEEPLINK,
        ;

        /**
         * Each constant maps explicitly to a snake_case string. Because the when lists every
         * constant, adding a new source without a branch fails to compile, which prevents a
         * missing mapping from going unnoticed.
         */
        fun serialize(): String = when (this) {
            HOME_LANDING -> "home_landing"
            BUSINESS_LANDING -> "business_landing"
            TRAVEL_HOME_LANDING -> "travel_home_landing"
            EXPLORE_HOME -> "explore_home"
            EXPLORE_MORE -> "explore_more"
            YOUR_TRIPS -> "your_trips"
            PRIVATE_BUS -> "private_bus"
            TRAVEL_DEEPLINK -> "travel_deeplink"
            PRIVATE_BUS_DEEPLINK -> "private_bus_deeplink"
            EARLY_BIRD_DEEPLINK -> "early_bird_deeplink"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScreenAutoCompleteEvent) return false

        // Because the coordinates are typed as Double?, != follows IEEE rules when both values are
        // present, and two nulls compare equal.
        if (pickupLat != other.pickupLat) return false
        if (pickupLng != other.pickupLng) return false
        if (source != other.source) return false
        if (deeplinkDate != other.deeplinkDate) return false
        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on a nullable receiver is Kotlin's extension, which returns 0 for null. A
        // missing latitude, date or category therefore adds 0 at its step instead of throwing.
        var result = pickupLat.hashCode()
        result = 31 * result + (pickupLng.hashCode())
        result = 31 * result + (source.hashCode())
        result = 31 * result + ((deeplinkDate.hashCode()))
        result = 31 * result + ((category.hashCode()))
        return result
    }

    override fun toString(): String {
        return "ScreenAutoCompleteEvent(" +
            "defPickupLat=$pickupLat, " +
            "defPickupLng=$pickupLng, " +
            "source=$source, " +
            "deeplinkDate=$deeplinkDate, " +
            "category=$category)"
    }
}
