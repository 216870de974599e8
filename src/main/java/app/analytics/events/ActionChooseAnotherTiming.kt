/*
 * Analytics event action_choose_another_timing; search session id and error code may be null.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionChooseAnotherTiming(
    val rideId: String,
    val searchSessionId: String?,
    val errorCode: String?,
) : NamedItem("action_choose_another_timing")
