/*
 * Describes one bus type from a JSON response, with the keys picture and seats read into imageUrl
 * and seatsCount.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class BusTypeRemote constructor(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "picture") val imageUrl: String,
        @Json(name = "seats") val seatsCount: Int
) : RemoteModel
