/*
 * Holds an event id and an index, tagged with a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionClickEvent(
  val eventId: String,
  val index: Int
) : NamedItem("action_click_event_ride")
