/*
 * Carries the trip id, a PricingType and a lateness flag under a fixed name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenTripDetailsEvent(
  val tripId: String,
  val tripType: PricingType,
  val lateness: Boolean
) : NamedItem("screen_ride_details")
