/*
 * Holds a trip search response: a session id plus results grouped by date, with each date bucket
 * listing its trips.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

data class TripsSearchResultsRemote(
    @Json(name = "dates_count")
    val datesCount: Int,
    @Json(name = "session_id")
    val sessionId: String,
    @Json(name = "dates_items")
    val resultItem: List<ResultItemRemote>
) : RemoteModel {
    /**
     * One date's bucket, with offset kept as a raw String.
     */
    data class ResultItemRemote(
        @Json(name = "count")
        val count: Int,
        @Json(name = "date")
        val date: DateTimeRemote,
        @Json(name = "offset")
        val offset: String,
        @Json(name = "trips")
        val trips: List<TripRemote>
    ) : RemoteModel
}
