package app.analytics.events

import app.analytics.NamedItem

/**
 * Properties:
 *  - trip_category_type
 */

// Do not add properties here unless its value is pre-known (NOT returned from the backend).

data class PurchaseEvent(
    val tripCategoryType: TravelPassType,
) : NamedItem(name = "purchase")
