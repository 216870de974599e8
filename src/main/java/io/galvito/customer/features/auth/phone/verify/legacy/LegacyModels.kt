/*
 * Extension members let the older phone-verification screen read the app's country, phone number
 * and phone-change state under the names it uses. The file also holds the analytics item for the
 * edit tap and the call that dispatches it.
 */
package io.galvito.customer.features.auth.phone.verify.legacy

import app.analytics.NamedItem
import app.dispatch.EventDispatcher
import app.phonestate.ChangePhoneNumberViewState
import app.ui.model.Country
import app.ui.model.PhoneNumber

// The names the older phone-verification screen reads the app's models by.

/** The country's name as shown next to its code. */
val Country.nameAr: String get() = name

/** The flag asset of a country is named after its region code ("icons/eg.png"). */
val Country.flag: String get() = countryCode

val PhoneNumber.number: String get() = nationalNumber

/**
 * Being internal, this getter is visible only within its module.
 */
internal val ChangePhoneNumberViewState.Payload.result get() = state

/** The rider tapped next to verify or change their number. */
object ActionPhoneEditClick : NamedItem("action_phone_edit_click")

// The dispatcher logs nothing itself (its own track throws); onHelpEvent is its one entry that
// hands any event on to the trackers.
fun EventDispatcher.dispatchPhoneEditClick() = onHelpEvent(ActionPhoneEditClick)
