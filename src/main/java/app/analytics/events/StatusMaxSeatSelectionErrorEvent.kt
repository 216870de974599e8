/*
 * Event status_max_seat_selected_error that names the fare class involved.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusMaxSeatSelectionErrorEvent(
    val fareClassName: String,
) : NamedItem("status_max_seat_selected_error")
