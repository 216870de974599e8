/*
 * Event named screen_select_city with the chosen country name, city count and PromptScreen source.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenSelectCity2(
    val selectedCountryName: String,
    val citiesCount: Int,
    val screenSource: PromptScreen
) : NamedItem("screen_select_city") {
    /**
     * This toString labels its output ScreenSelectCity, without the 2 of the class name.
     */
    override fun toString(): String =
        "ScreenSelectCity(selectedCountryName=$selectedCountryName, citiesCount=$citiesCount, screenSource=$screenSource)"
}
