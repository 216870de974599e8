/*
 * Moshi model pairing a supported city's id with its name.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class SupportedCityRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String
) : RemoteModel
