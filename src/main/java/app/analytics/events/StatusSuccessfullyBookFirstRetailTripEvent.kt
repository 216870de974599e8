/*
 * Analytics event reported as status_successfully_book_first_retail_ride. Its booking id and
 * pricing type are private, so outside code cannot read them.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSuccessfullyBookFirstRetailTripEvent(
    private val bookingId: String,
    private val tripType: PricingType
) : NamedItem("status_successfully_book_first_retail_ride")
