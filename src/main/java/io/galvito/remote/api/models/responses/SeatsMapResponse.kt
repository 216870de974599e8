package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.travel.VehicleDeckRemote

/**
 * Remote Class for Seats Map Response
 */
data class SeatsMapResponse(
        @Json(name = "decks") val decks: List<VehicleDeckRemote>
) : RemoteModel
