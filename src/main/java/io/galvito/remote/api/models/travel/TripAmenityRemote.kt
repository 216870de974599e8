/*
 * Describes one trip amenity by its name and icon strings.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TripAmenityRemote(
  @Json(name = "name") val name: String,
  @Json(name = "icon") val icon: String,
) : RemoteModel
