/*
 * Wraps the list of top-up amounts the server returns, each parsed as a PriceRemote.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.PriceRemote
import io.galvito.remote.api.models.RemoteModel

data class TopUpMethodsAmountResponse(
    @Json(name = "amounts") val amounts: List<PriceRemote>
) : RemoteModel
