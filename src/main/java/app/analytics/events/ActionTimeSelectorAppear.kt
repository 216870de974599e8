/*
 * Analytics event with the selector count and its start and end times as strings.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionTimeSelectorAppear(
    val selectorsCount: Int,
    val startTime: String,
    val endTime: String
) : NamedItem("action_time_selector_appear")
