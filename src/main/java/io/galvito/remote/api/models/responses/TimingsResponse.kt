/*
 * Response body carrying the timings list of date-grouped trip entries.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TimingsResponse(
	@Json(name = "timings") val timings: List<TimingRemoteModel>
) : RemoteModel
