package app.analytics.events

import app.analytics.NamedItem

/**
 * Records the chosen country and the prompt screen; the screen is absent where the country is
 * picked outside a prompt (sent then with the country alone).
 */
data class ActionSelectCountry(
    val userSelectedCountryName: String,
    val screenSource: PromptScreen? = null
) : NamedItem(name = EVENT_NAME) {

    /**
     * Constant name shared with NamedItem and any code matching on it.
     */
    companion object {
        const val EVENT_NAME = "action_select_country"
    }
}
