/*
 * Analytics event carrying a city name and its index under its name.
 */
package app.analytics.events2

import app.analytics.NamedItem

data class TravelExplorerSelectCityEvent (val cityName: String, val index: Int) : NamedItem("travel_explorer_select")
