/*
 * Carries the seat count and the fare class name under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionOpenPassengerDetailsEvent(
  val numberOfSeats: Int,
  val selectedFareClass: String
) : NamedItem("action_open_passenger_details")
