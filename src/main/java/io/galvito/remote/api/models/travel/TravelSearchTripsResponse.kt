/*
 * Wraps a trip search reply, pairing the search session identifier from "session_id" with the
 * parsed "result" object.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchTripsResponse(
  @Json(name = "session_id") val searchSessionId: String,
  @Json(name = "result") val result: TravelSearchResultRemote,
) : RemoteModel
