/*
 * Breaks a trip fare into final, base, seat and convenience-fee prices, plus an optional promotion
 * discount, all parsed from JSON.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

/**
 * Only promoDiscount is declared nullable, so code reading the fare must handle a missing
 * discount.
 */
data class TravelTripFareDetailsRemote(
    @Json(name = "final_fare") val finalFare: PriceRemote,
    @Json(name = "base_fare") val baseFare: PriceRemote,
    @Json(name = "seats_base_fare") val seatsBaseFare: PriceRemote,
    @Json(name = "convenience_fee") val convenienceFee: PriceRemote,
    @Json(name = "promotion_discount") val promoDiscount: PriceRemote?
) : RemoteModel
