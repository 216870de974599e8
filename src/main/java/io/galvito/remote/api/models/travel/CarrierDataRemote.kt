/*
 * Moshi-bound remote model for a carrier: its id, name, logo and a fractional rating, all
 * non-nullable.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class CarrierDataRemote(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "logo") val logo: String,
    @Json(name = "rating") val rating: Double
) : RemoteModel
