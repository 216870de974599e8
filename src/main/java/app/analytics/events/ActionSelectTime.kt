/*
 * Data class named action_select_time that holds the chosen hour, selector index, action type and
 * an optional search session id.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionSelectTime(
    val selectedTimeInHours: Int,
    val selectorIndex: Int,
    val actionType: TimeActionType,
    val searchSessionId:String?
): NamedItem(name = "action_select_time") {
    enum class TimeActionType {
        SELECT,
        REMOVE;
        /**
         * The fixed English locale makes REMOVE always become remove, whatever the device locale.
         */
        fun serialize(): String { return this.name.lowercase(java.util.Locale.ENGLISH) }
    }
}
