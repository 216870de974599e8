/*
 * Change-country click event with the previously selected country name and the source screen.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionClickChangeCountry(
    val previouslySelectedCountryName: String,
    val screenSource: PromptScreen
) : NamedItem("action_click_change_country")
