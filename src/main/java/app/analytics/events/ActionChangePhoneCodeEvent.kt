/*
 * Analytics event action_change_phone_code that records the selected country's name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionChangePhoneCodeEvent(
    val countryName: String
) : NamedItem("action_change_phone_code")
