/*
 * Event named screen_country_list with the count of countries shown and the PromptScreen source.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenCountryList(
    val displayedCountriesCount: Int,
    val screenSource: PromptScreen
) : NamedItem("screen_country_list")
