/*
 * Event status_successfully_book_first_ride with a booking id, a PricingType and a TravelPassType
 * category.
 */
package app.analytics.events

import app.analytics.NamedItem

data class StatusSuccessfullyBookFirstTripEvent(
    val bookingId: String,
    val tripType: PricingType,
    val tripCategoryType: TravelPassType,
) : NamedItem("status_successfully_book_first_ride")
