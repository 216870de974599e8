/*
 * Analytics event carrying a source city and recommendation string under its name.
 */
package app.analytics.events2

import app.analytics.NamedItem

data class StatusTravelExplorerSuccessEvent (val sourceCity: String, val recommendation: String) : NamedItem("status_travel_explorer_success")
