/*
 * Carries the AuthFlowType as the source, under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenAddPasswordEvent(
  val source: AuthFlowType
) : NamedItem("screen_add_password")
