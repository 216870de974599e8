/*
 * Moshi-mapped bus details; every field is a non-null String, so each key must be present in the
 * JSON.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class BusRemote(
    @Json(name = "id") val id: String,
    @Json(name = "plates") val plates: String,
    @Json(name = "model") val model: String,
    @Json(name = "make") val make: String,
    @Json(name = "picture") val picture: String
) : RemoteModel
