/*
 * Describes one selectable filter option, identified by a title and a code.
 */
package io.galvito.remote.api.models.travel

import com.squareup.moshi.Json
import io.galvito.remote.api.models.DateTimeRemote
import io.galvito.remote.api.models.RemoteModel

data class TravelSearchResultFiltersOptionRemote(
    @Json(name = "title") val title: String,
    @Json(name = "code") val code: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "from") val from: DateTimeRemote? = null,
    @Json(name = "to") val to: DateTimeRemote? = null
) : RemoteModel
