/*
 * Maps a JSON object holding one "in_ride" count as a Long.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class CaptainLocationPingsRemote(
    @Json(name = "in_ride") val inRide: Long
) : RemoteModel
