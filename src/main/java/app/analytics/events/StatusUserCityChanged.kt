/*
 * Analytics event carrying the previous and new city and country names plus the source screen.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusUserCityChanged(
    val previousCityName: String,
    val previousCountryName: String,
    val newCityName: String,
    val newCountryName: String,
    val screenSource: PromptScreen
) : NamedItem("status_user_city_changed")
