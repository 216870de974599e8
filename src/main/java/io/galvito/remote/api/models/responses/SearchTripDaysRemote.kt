package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Remote Class for Trip Days
 */
data class SearchTripDaysRemote(
        @Json(name = "dates") val days: List<TripDayRemote>) : RemoteModel
