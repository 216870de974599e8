/*
 * Pairs an event id with the screen it came from, under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectEventStationDropoff(
  val eventId: String,
  val source: EventStationSource
) : NamedItem("action_confirm_drop_off_station") {

  enum class EventStationSource {
    EXPLORE_HOME, EXPLORE_MORE, SEARCH_SCREEN;

    /**
     * Mapped explicitly, so renaming a constant keeps its emitted string; for example,
     * EXPLORE_MORE gives explore_more.
     */
    fun serialize() = when (this) {
      EXPLORE_HOME -> "explore_home"
      EXPLORE_MORE -> "explore_more"
      SEARCH_SCREEN -> "search_screen"
    }
  }
}
