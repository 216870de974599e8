/*
 * Carries the chosen shift time as a plain string under a fixed name.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectShiftTime(val shiftTime: String) : NamedItem("action_select_shift_time")
