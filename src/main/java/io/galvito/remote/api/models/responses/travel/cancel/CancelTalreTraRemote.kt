/*
 * Moshi response model holding one price, the total refund, read from the JSON key total_refund.
 */
package io.galvito.remote.api.models.responses.travel.cancel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class CancelTalreTraRemote(
    @Json(name = "total_refund") val totalRefund: PriceRemote
) : RemoteModel
