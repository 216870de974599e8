/*
 * Carries the reply fields request_id and voucher_hash, plus a PriceRemote read from "points";
 * none of the three is nullable.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class VoucherValidationRemote(
    @Json(name = "request_id") val requestId: String,
    @Json(name = "points") val points: PriceRemote,
    @Json(name = "voucher_hash") val voucherHash: String
) : RemoteModel
