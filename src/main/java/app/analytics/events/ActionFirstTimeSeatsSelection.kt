/*
 * Seat-selection event action_select_seat; its fill state defaults to EMPTY when omitted.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionFirstTimeSeatsSelection(
    val state: SeatFillState = SeatFillState.EMPTY,
) : NamedItem("action_select_seat")
