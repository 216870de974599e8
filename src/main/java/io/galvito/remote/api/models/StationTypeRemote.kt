/*
 * Moshi enum for a station's role: pickup, dropoff, or both.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

enum class StationTypeRemote : RemoteModel {
  @Json(name = "pickup") PICKUP,
  @Json(name = "dropoff") DROPOFF,
  @Json(name = "both") BOTH
}
