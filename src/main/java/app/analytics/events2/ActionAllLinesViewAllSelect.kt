/*
 * Analytics event carrying only a city id under its event name.
 */
package app.analytics.events2

import app.analytics.NamedItem

data class ActionAllLinesViewAllSelect (val cityId: String) : NamedItem ("action_all_lines_view_all_select")
