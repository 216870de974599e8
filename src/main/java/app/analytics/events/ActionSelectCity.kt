package app.analytics.events

import app.analytics.NamedItem

/**
 * Records the chosen city and the prompt screen; the screen is absent where the city is picked
 * outside a prompt (sent then with the city alone).
 */
// Do not add properties here unless its value is pre-known (NOT returned from the backend).
data class ActionSelectCity(
    val selectedCityName: String,
    val screenSource: PromptScreen? = null
) : NamedItem(name = EVENT_NAME) {

    /**
     * Name exposed as a constant; the city name is sent exactly as the caller supplies it.
     */
    companion object {
        const val EVENT_NAME = "action_select_city"
    }
}
