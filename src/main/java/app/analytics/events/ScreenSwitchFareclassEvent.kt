/*
 * Carries the fare class id and name under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenSwitchFareclassEvent(
  val fareClassId: String,
  val fareClassName: String
) : NamedItem("screen_switch_fareclass")
