/*
 * Describes a trip request with its type, pickup and dropoff places and date-time, each sent under
 * the JSON key named on its field.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.RequesTripSelectedPlaceRemote

data class RequestTripRemote(
  @Json(name = "type")
  val type: RequestTripTypeRemote,

  @Json(name = "pickup")
  val pickup: RequesTripSelectedPlaceRemote,

  @Json(name = "dropoff")
  val dropoff: RequesTripSelectedPlaceRemote,

  @Json(name = "date_time")
  val dateTime: DateTimeRemote
) : RemoteModel {

  enum class RequestTripTypeRemote : RemoteModel {
    @Json(name = "line")
    LINE,

    @Json(name = "time")
    TIME
  }
}
