/*
 * Carries the selected date string and a TravelPassType under a fixed name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSelectHomeTimeIntentSuccessfully(
  val selectedDate: String,
  val category: TravelPassType
) : NamedItem("status_select_home_time_intent_successfully")
