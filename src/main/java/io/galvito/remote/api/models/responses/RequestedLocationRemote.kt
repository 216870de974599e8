package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Remote class for the requested location
 */
data class RequestedLocationRemote(
        @Json(name = "lat") val lat: Double,
        @Json(name = "lng") val lng: Double,
        @Json(name = "name") val name: String
) : RemoteModel
