/*
 * Holds a coordinate pair that Moshi reads as doubles from the JSON keys "lat" and "lng".
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class LocationRemote (
        @Json(name = "lat") val lat: Double,
        @Json(name = "lng") val lng: Double


) : RemoteModel
