/*
 * Carries the travel_suggestions array from a response as a list of TravelSuggestionRemote items,
 * kept in JSON order.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.TravelSuggestionRemote

data class TravelSuggestionsResponse(
    @Json(name = "travel_suggestions") val travelSuggestions: List<TravelSuggestionRemote>
) : RemoteModel
