/*
 * Holds a booking's seat count, whole-number fares and currency; promotionDiscount may be null.
 */
package app.trip.ticket

import app.model2.CurrencyCode

data class TripSummaryItem(
    val seatCount: Int,
    val totalFare: Int,
    val currency: CurrencyCode,
    val baseFare: Int,
    val promotionDiscount: Int?
)
