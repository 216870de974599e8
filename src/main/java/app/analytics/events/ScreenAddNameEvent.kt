/*
 * Carries the AuthMethod that was used, under its own fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenAddNameEvent(
  val type: AuthMethod
) : NamedItem("screen_add_name")
