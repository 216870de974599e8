/*
 * Data class named action_select_id that records the passenger's index and the chosen id type as a
 * string.
 */
package app.analytics.events

import app.analytics.NamedItem

data class ActionPassengerGovernmentIdSelected(
    val passengerIndex: Int,
    val idType: String
): NamedItem(name = "action_select_id")
