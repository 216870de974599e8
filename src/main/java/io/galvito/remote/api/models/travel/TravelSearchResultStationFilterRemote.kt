/*
 * Holds the station filter choices of a search result, read by Moshi from the JSON "options" key.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchResultStationFilterRemote(
  @Json(name = "options") val stationFilterOptions: List<TravelSearchResultFiltersStationRemote>,
) : RemoteModel
