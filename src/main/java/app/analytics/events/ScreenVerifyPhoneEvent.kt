/*
 * Carries the LoginMethod that was used, under a fixed event name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ScreenVerifyPhoneEvent(
  val type: LoginMethod
) : NamedItem("screen_verify_phone")
