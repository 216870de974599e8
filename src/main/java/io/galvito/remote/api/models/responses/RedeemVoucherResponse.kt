/*
 * Carries the points value that comes back when a voucher is redeemed, read from the "points" key
 * as a PriceRemote.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class RedeemVoucherResponse(
        @Json(name = "points") val points: PriceRemote
): RemoteModel
