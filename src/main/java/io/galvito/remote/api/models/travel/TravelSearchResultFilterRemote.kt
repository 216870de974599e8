/*
 * Holds one filter's option list; as an open non-data class it gets no generated equals or copy.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

open class TravelSearchResultFilterRemote(
    @Json(name = "options") open val filterOptions: List<TravelSearchResultFiltersOptionRemote>
) : RemoteModel
