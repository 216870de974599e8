/*
 * Unwraps the JSON "search_suggestion" object one level into a
 * SelectedPlaceSuggestionInfoResponse.
 */
package io.galvito.remote.api.models.responses

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel

data class SelectedPlaceSuggestionInfoRemote(
        @Json(name = "search_suggestion") val selectedPlaceSuggestionInfoResponse: SelectedPlaceSuggestionInfoResponse
) : RemoteModel
