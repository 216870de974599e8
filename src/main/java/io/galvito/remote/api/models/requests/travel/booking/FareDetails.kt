/*
 * Price breakdown sent with a booking: base and final fares as Doubles, an optional promotion
 * discount, and a required currency.
 */
package io.galvito.remote.api.models.requests.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.CurrencyRemote

data class FareDetails(
        @Json(name = "base_fare") val baseFare: Double,
        @Json(name = "final_fare") val finalFare: Double,
        @Json(name = "promotion_discount") val promotionDiscount: Double?,
        @Json(name = "currency") val currency: CurrencyRemote
) : RemoteModel
