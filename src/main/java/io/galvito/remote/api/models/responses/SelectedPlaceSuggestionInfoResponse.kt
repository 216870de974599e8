/*
 * Carries the ids of a chosen place suggestion read from JSON.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

/**
 * Only the advanced suggestion id is nullable, so only it may be null.
 */
data class SelectedPlaceSuggestionInfoResponse(
        @Json(name = "search_suggestion_id") val searchSuggestionId: String,
        @Json(name = "advanced_search_suggestion_id") val advancedSearchSuggestionId: String?
) : RemoteModel
