package app.analytics.events

import app.analytics.NamedItem
import java.util.Locale

/**
 * Action indicates some sort of search being started, for eg destination input field
 */
data class ActionSearchStartEvent(
    val trigger: SearchTrigger,
    val category: TravelPassType?,
    val source: ScreenAutoCompleteEvent.AutoCompleteSource
) : NamedItem("action_search_start") {

    /**
     * Names where the user started a search; each one is sent in lower case.
     */
    enum class SearchTrigger {
        /**
         * Indicates the trigger to start search to "to" location started from location disabled screen
         */
        LOCATION_DISABLED_SCREEN,

        /**
         * Indicates the trigger to start search to "to" via the "to" field
         */
        TO_FIELD,

        /**
         * Indicates the trigger to start search to "from" location via the "from" field
         */
        FROM_FIELD,

        /**
         * Indicates the trigger to start search to "to" location via the drop-off suggestions
         */
        DROP_OFF_SUGGESTIONS,
        ;

        /**
         * Lower-cases with an English locale so the output does not change with the device
         * language, for example TO_FIELD becomes "to_field".
         */
        fun serialize(): String = name.lowercase(Locale.ENGLISH)
    }
}
