/*
 * Event status_successfully_book_first_travel_ride that holds the booking id and its PricingType.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSuccessfullyBookFirstTravelTripEvent(
    val bookingId: String,
    val tripType: PricingType,
) : NamedItem("status_successfully_book_first_travel_ride")
