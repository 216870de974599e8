/*
 * Groups a list of trips under one date; TimingsResponse carries a list of these groups.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TripRemote

data class TimingRemoteModel(
	@Json(name = "date") val date: DateTimeRemote,
	@Json(name = "trips") val trips: List<TripRemote>
) : RemoteModel
