/*
 * Holds one set of trip search results, read from JSON by Moshi.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TripRemote

/**
 * The offset is kept as a String rather than a number, and all three fields are declared
 * non-nullable.
 */
data class SearchResultRemote(
        @Json(name = "trips") val trips: List<TripRemote>,
        @Json(name = "offset") val offset: String,
        @Json(name = "date") val date: DateTimeRemote
) : RemoteModel
