/*
 * Event status_successfully_book_ride with the booking id, operator name and aggregator as plain
 * strings.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSuccessfullyBookRideEvent(
    val bookingId: String,
    val operatorName: String,
    val aggregator: String,
) : NamedItem("status_successfully_book_ride")
