/*
 * Holds the details of one location choice as an analytics event, with its name fixed by
 * EVENT_NAME and passed to NamedItem. The nested enums turn their constants into lowercase
 * snake_case strings through serialize().
 */
package app.analytics.events

import app.analytics.NamedItem

/**
 * Logged when choosing a location
 *
 * Properties:
 * - location_type
 * - source
 * - city_id
 * - station_id
 * - place_id
 * - district_id
 * - event_id
 * - coordinates_lat
 * - coordinates_lng
 * - location_section
 * - location_index
 */

// Do not add properties here unless its value is pre-known (NOT returned from the backend).

data class ActionChooseLocationEvent(
    val locationType: StationType,
    val source: LocationSource,
    val cityId: String?,
    val stationId: String?,
    val placeId: String?,
    val districtId: String?,
    val eventId: String?,
    val coordinatesLat: Double?,
    val coordinatesLng: Double?,
    val locationSection: LocationSection,
    val locationIndex: Int,
) : NamedItem(name = EVENT_NAME) {

    enum class LocationSource {
        MAP,
        SEARCH,
        RECENT,
        HOME,
        WORK,
        ADD_HOME,
        ADD_WORK,
        SAVED_PLACE,
        CURRENT_LOCATION_SUGGESTION,
        GENERIC_SUGGESTION,
        YOUR_LOCATION,
        EVENT;

        /**
         * Each source maps to its own string, e.g. ADD_HOME gives add_home, except YOUR_LOCATION,
         * for which error() throws IllegalStateException.
         */
        fun serialize(): String = when (this) {
            MAP -> "map"
            SEARCH -> "search"
            RECENT -> "recent"
            HOME -> "home"
            WORK -> "work"
            ADD_HOME -> "add_home"
            ADD_WORK -> "add_work"
            SAVED_PLACE -> "saved_place"
            GENERIC_SUGGESTION -> "generic_suggestion"
            CURRENT_LOCATION_SUGGESTION -> "current_location_suggestion"
            EVENT -> "event"
            YOUR_LOCATION -> error("this type (YOUR_LOCATION) is not supported yet")
        }
    }

    enum class LocationSection {
        SAVED_PLACES,
        SMART_SUGGESTIONS;

        /**
         * The when has no else branch, so adding a section does not compile until it gets a string
         * here.
         */
        fun serialize(): String = when (this) {
            SAVED_PLACES -> "saved_places"
            SMART_SUGGESTIONS -> "smart_suggestions"
        }
    }

    /**
     * The constant is passed to NamedItem as the event name and can also be read without an
     * instance.
     */
    companion object {
        const val EVENT_NAME = "action_choose_location"
    }
}
