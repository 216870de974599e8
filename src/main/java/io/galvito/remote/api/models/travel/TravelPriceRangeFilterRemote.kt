/*
 * Moshi-bound price range filter: JSON "min" and "max" become rangeMinimum and rangeMaximum, both
 * in rangeCurrency.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.responses.CurrencyRemote

data class TravelPriceRangeFilterRemote(
    @Json(name = "min") val rangeMinimum: Double,
    @Json(name = "max") val rangeMaximum: Double,
    @Json(name = "currency") val rangeCurrency: CurrencyRemote
) : RemoteModel
