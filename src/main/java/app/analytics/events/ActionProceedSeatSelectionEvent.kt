/*
 * Records moving on from seat selection with the chosen fare class and seat count; the source
 * defaults to COUNTER_FLOW.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionProceedSeatSelectionEvent(
    val selectedFareClassId: String,
    val selectedSeatsCount: Int,
    val source: SelectionFlow = SelectionFlow.COUNTER_FLOW,
) : NamedItem("action_proceed_seat_selection")
