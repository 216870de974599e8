/*
 * Fare breakdown with base and final fares as plain Doubles, an optional promotion discount and
 * the currency they use.
 */
package io.galvito.remote.api.models.responses.travel.payment

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.CurrencyRemote

/**
 * promotionDiscount is nullable, so fares without a promotion still parse.
 */
data class TravelPaymentConfigFareDetailsRemote(
    @Json(name = "base_fare") val baseFare: Double,
    @Json(name = "final_fare") val finalFare: Double,
    @Json(name = "promotion_discount") val promotionDiscount: Double?,
    @Json(name = "currency") val currency: CurrencyRemote
)
