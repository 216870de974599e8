/*
 * City change event with the current city and country names and the prompt screen it came from.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionChangeUserCity(
    val currentCityName: String,
    val currentCountryName: String,
    val screenSource: PromptScreen
) : NamedItem("action_change_user_city")
