/*
 * A color read from single-letter JSON keys; alpha is a Float, the channels are Ints.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class ColorRemote(
    @Json(name = "a") val alpha: Float,
    @Json(name = "b") val blue: Int,
    @Json(name = "r") val red: Int,
    @Json(name = "g") val green: Int
)
