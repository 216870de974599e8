/*
 * Carries the seat status as a FareAvailability under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectSeatFromMapEvent(
  val seatStatus: FareAvailability
) : NamedItem("action_seat_selection")
