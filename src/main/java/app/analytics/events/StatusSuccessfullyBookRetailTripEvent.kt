/*
 * Event status_successfully_book_retail_ride that holds a booking id and a PricingType.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSuccessfullyBookRetailTripEvent(
    val bookingId: String,
    val tripType: PricingType,
) : NamedItem("status_successfully_book_retail_ride")
