/*
 * Carries the connected social accounts as one string under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenSocialConnectedAccounts(
  val connectedSocialAccounts: String
) : NamedItem("screen_social_connected")
