/*
 * Carries the chosen date as a plain string under a fixed name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectShiftDate(val selectedDate: String) : NamedItem("action_select_shift_date")
