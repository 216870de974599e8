package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 * - Country name
 */
data class ActionSelectCountry(
    val countryName: String,
) : NamedItem(name = EVENT_NAME) {

    /**
     * Constant name shared with NamedItem and any code matching on it.
     */
    companion object {
        const val EVENT_NAME = "action_select_country"
    }
}
