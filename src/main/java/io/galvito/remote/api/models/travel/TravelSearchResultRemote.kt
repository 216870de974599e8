/*
 * Holds the trips a search returned, together with the offset and date.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchResultRemote(
    @Json(name = "trips") val trips: List<TravelTripRemote>,
    @Json(name = "offset") val offset: String,
    @Json(name = "date") val date: DateTimeRemote
) : RemoteModel
