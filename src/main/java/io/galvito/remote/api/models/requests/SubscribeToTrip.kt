/*
 * Request body that subscribes to a trip, naming the search session and the chosen pickup station.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SubscribeToTrip(
    @Json(name = "search_session_id") val searchSessionId: String,
    @Json(name = "pickup_station_id") val pickupStationId: String
) : RemoteModel
