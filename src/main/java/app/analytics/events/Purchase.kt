package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 *  - booking_id
 *  - trip_id
 *  - price
 *  - currency
 *  - fb_currency
 *  - trip_category_type
 */

// Do not add properties here unless its value is pre-known (NOT returned from the backend).

data class Purchase(
    val bookingId: String,
    val tripId: String,
    val price: Int,
    val currency: String,
    val fbCurrency: String,
    val tripCategoryType: TravelPassType,
) : NamedItem(name = "purchase")
