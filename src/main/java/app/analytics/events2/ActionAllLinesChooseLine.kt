/*
 * Analytics event carrying a chosen index, ride id and city id.
 */
package app.analytics.events2

import app.analytics.NamedItem

data class ActionAllLinesChooseLine (val index: Int,val rideId:String,val cityId: String) : NamedItem ("action_all_lines_choose_line")
