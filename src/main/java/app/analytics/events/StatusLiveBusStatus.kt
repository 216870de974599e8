/*
 * Event named status_live_bus_status; lateness is nullable while the booking id is required.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusLiveBusStatus(val lateness: Int?, val bookingId: String) : NamedItem("status_live_bus_status")
