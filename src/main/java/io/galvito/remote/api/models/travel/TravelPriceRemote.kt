/*
 * Describes the price part of a travel result as Moshi reads it from JSON: a base price and a
 * multiple-prices flag.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class TravelPriceRemote(
    @Json(name = "base_price") val basePrice: PriceRemote,
    @Json(name = "has_multiple_prices") val hasMultiplePrices: Boolean
) : RemoteModel
