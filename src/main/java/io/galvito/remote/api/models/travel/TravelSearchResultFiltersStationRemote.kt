/*
 * Pairs a station title with its code, both declared as non-null strings.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchResultFiltersStationRemote(
    @Json(name = "title") val title: String,
    @Json(name = "code") val code: String
) : RemoteModel
