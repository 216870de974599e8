/*
 * Search day change event, named action_change_day; searchSessionId may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionChangeDay(
    val daysCount: Int,
    val dateOrder: Int,
    val dateValue: String,
    val userSearchDate: String,
    val searchSessionId: String?
) : NamedItem("action_change_day") {
    /**
     * This toString labels its output ActionChangeDayEvent, not the class name, and a null session
     * id prints as null.
     */
    override fun toString(): String =
        "ActionChangeDayEvent(daysCount=$daysCount, dateOrder=$dateOrder, dateValue=$dateValue, userSearchDate=$userSearchDate, searchSessionId=$searchSessionId)"
}
