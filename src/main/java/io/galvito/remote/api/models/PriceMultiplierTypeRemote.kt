/*
 * Price multiplier types, which Moshi reads from the strings standard, lean or peak.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class PriceMultiplierTypeRemote : RemoteModel {
    @Json(name = "standard")
    STANDARD,
    @Json(name = "lean")
    LEAN,
    @Json(name = "peak")
    PEAK
}
