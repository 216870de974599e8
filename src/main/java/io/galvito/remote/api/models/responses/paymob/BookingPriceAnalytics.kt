/*
 * Holds a booking's price as a whole Int amount with a currency string.
 */
package io.galvito.remote.api.models.responses.paymob

data class BookingPriceAnalytics(
    val amount: Int, val currency: String
)
