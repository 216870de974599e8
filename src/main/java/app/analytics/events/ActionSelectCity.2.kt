package app.analytics.events

import app.analytics.NamedItem

/**
 * Records the chosen city and the prompt screen.
 */
data class ActionSelectCity(
    val selectedCityName: String,
    val screenSource: PromptScreen
) : NamedItem("action_select_city")
