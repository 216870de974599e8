/*
 * Carries the AuthMethod that was used, under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenAddCityEvent(
  val type: AuthMethod
) : NamedItem("screen_add_city")
