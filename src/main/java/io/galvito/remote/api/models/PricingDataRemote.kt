/*
 * Holds pricing data that Moshi maps from snake_case JSON keys; every field is nullable.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class PricingDataRemote(
    @Json(name = "original_price")
    val originalPrice: PriceRemote?,
    @Json(name = "pre_multiplier_price")
    val preMultiplierPrice: PriceRemote?,
    @Json(name = "multiplier_type")
    val multiplierType: PriceMultiplierTypeRemote?,
) : RemoteModel
