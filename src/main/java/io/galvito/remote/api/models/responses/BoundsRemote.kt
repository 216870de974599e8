/*
 * Describes a rectangular area by its northeast and southwest corner locations, read from JSON
 * through Moshi.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class BoundsRemote(
        @Json(name = "northeast") val northeast: LocationRemote,
        @Json(name = "southwest") val southwest: LocationRemote
) : RemoteModel
