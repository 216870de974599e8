/*
 * Holds one trip's price, seat, rating and category data parsed from JSON. Each @Json annotation
 * binds a snake_case key to a differently named property, so properties can be renamed freely but
 * key strings must match the server. Prices reuse PriceRemote; breakdown and dynamic ride details
 * come from the responses package.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.DynamicRideInfoRemote
import io.galvito.remote.api.models.responses.PriceBreakDownRemote

/**
 * Every nullable property may be null. isServiceFeeApplied also becomes null when a caller omits
 * that argument.
 */
data class TripInfoRemote(
    @Json(name = "trip_price") val totalPrice: PriceRemote,
    @Json(name = "original_price") val subtotalPrice: PriceRemote,
    @Json(name = "amount_to_pay") val amountToPay: PriceRemote,
    @Json(name = "package_cross_sell_price") val packageCrossSellPrice: PriceRemote?,
    @Json(name = "available_seat_count") val availableSeatsCount: Int,
    @Json(name = "rating") val rating: Int?,
    @Json(name = "bus_lateness") val busLateness: Long?,
    @Json(name = "trip_category") val tripCategoryInfo: TripCategoryInfoRemote,
    @Json(name = "price_breakdown") val priceBreakDown: PriceBreakDownRemote,
    @Json(name = "dynamic_ride_info") val dynamicRideInfoRemote: DynamicRideInfoRemote?,
    @Json(name = "service_fee") val serviceFee: PriceRemote?,
    @Json(name = "is_service_fee_applied") val isServiceFeeApplied: Boolean? = null
) : RemoteModel
