/*
 * Analytics event carrying only a city id under its event name.
 */
package app.analytics.events2

import app.analytics.NamedItem

data class StatusAllLinesWidgetShown (val cityId: String) : NamedItem ("status_all_lines_widget_shown")
