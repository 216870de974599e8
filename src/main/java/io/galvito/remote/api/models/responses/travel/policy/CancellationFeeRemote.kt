/*
 * Moshi model that pairs a cutoff time, held as a Long, with the fee given as a PriceRemote.
 */
package io.galvito.remote.api.models.responses.travel.policy

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class CancellationFeeRemote(
    @Json(name = "cutoff_time")
    val cutOffTime: Long,
    @Json(name = "fee")
    val fee: PriceRemote
) : RemoteModel
