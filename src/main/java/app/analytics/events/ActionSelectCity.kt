package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 * - city_name
 */

// Do not add properties here unless its value is pre-known (NOT returned from the backend).

data class ActionSelectCity(
        val cityName: String
) : NamedItem(name = EVENT_NAME) {

    /**
     * Name exposed as a constant; cityName is sent exactly as the caller supplies it.
     */
    companion object {
        const val EVENT_NAME = "action_select_city"
    }
}
