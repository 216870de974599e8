/*
 * Moshi reads a cancellation fee into this model; amount and currency are required, while the
 * deducted package seat count is nullable.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class DeductionFeePriceRemote(
    @Json(name = "amount") val amount: Int,
    @Json(name = "currency") val currency: CurrencyRemote,
    @Json(name = "deducted_package_seat_count") val deductedPackageSeatCount: Int?
) : RemoteModel
