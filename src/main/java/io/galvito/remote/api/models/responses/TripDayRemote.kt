/*
 * Describes one bookable day as its date plus the list of time selectors offered on it.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

data class TripDayRemote(
    @Json(name = "date") val date: DateTimeRemote,
    @Json(name = "time_selectors") val timeSelectors: List<DateTimeRemote>
) : RemoteModel
