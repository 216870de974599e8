/*
 * Wraps the stations list, read from the JSON key stations, as one response body.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.LineStationRemote
import io.galvito.remote.api.models.RemoteModel

data class StationsResponse(
	@Json(name = "stations") val stations: List<LineStationRemote>
) : RemoteModel
