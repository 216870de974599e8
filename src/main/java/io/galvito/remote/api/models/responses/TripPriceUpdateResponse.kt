/*
 * Carries recalculated trip prices, mapping several price keys onto differently named properties.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote

/**
 * Note the renames: trip_price becomes totalPrice and original_trip_price becomes subtotalPrice.
 * Both service-fee fields default to null when the payload omits them.
 */
class TripPriceUpdateResponse(
    @Json(name = "trip_price") val totalPrice: PriceRemote,
    @Json(name = "original_trip_price") val subtotalPrice: PriceRemote,
    @Json(name = "amount_to_pay") val amountToPay: PriceRemote,
    @Json(name = "package_cross_sell_price") val packageCrossSellPrice: PriceRemote?,
    @Json(name = "price_breakdown") val priceBreakDown: PriceBreakDownRemote,

    @Json(name = "is_service_fee_applied") val isServiceFeeApplied: Boolean? = null,
    @Json(name = "service_fee") val serviceFee: PriceRemote? = null
)
