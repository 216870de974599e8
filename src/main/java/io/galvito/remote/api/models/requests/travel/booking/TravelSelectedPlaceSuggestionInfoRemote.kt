/*
 * Identifies the place suggestion the user picked by a plain id and an advanced id, either of
 * which may be null.
 */
package io.galvito.remote.api.models.requests.travel.booking

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class TravelSelectedPlaceSuggestionInfoRemote(
        @Json(name = "search_suggestion_id") val searchSuggestionId: String?,
        @Json(name = "advanced_search_suggestion_id") val advancedSearchSuggestionId: String?
) : RemoteModel
