/*
 * Records a phone number submission, pairing the country name with the phone number as entered.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSubmitPhoneEvent(
    val countryName: String,
    val phone: String,
) : NamedItem("action_submit_phone")
