package app.analytics.events

import app.analytics.NamedItem

/**
 * Records the chosen country and the prompt screen.
 */
data class ActionSelectCountry(
    val userSelectedCountryName: String,
    val screenSource: PromptScreen
) : NamedItem("action_select_country")
