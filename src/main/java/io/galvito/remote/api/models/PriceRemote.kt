/*
 * Moshi-mapped price: a Double amount paired with a CurrencyRemote from the responses package.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.CurrencyRemote

data class PriceRemote(
    @Json(name = "amount") val amount: Double,
    @Json(name = "currency") val currency: CurrencyRemote
) : RemoteModel
