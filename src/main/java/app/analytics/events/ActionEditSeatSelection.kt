/*
 * Analytics event named action_select_seat; state defaults to FILLED, fareClassId is required.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionEditSeatSelection(
    val state: SeatFillState = SeatFillState.FILLED,
    val fareClassId: String
) : NamedItem("action_select_seat")
