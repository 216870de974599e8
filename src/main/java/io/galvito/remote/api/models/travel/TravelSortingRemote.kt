/*
 * Describes the sorting choices of a search result, with the option list handled by the filter
 * base class.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSortingRemote(
  @Json(name = "default_option") val defaultOption: String,
  @Json(name = "options") override val filterOptions: List<TravelSearchResultFiltersOptionRemote>,
) : TravelSearchResultFilterRemote(filterOptions), RemoteModel
