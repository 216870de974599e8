/*
 * Holds a partial saved-place update in which every field defaults to null, so a caller names only
 * the fields it sets.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.SavedPlaceRemote

/**
 * Coordinates go under separate lat and lng keys. The tag reuses the Tag type nested in
 * SavedPlaceRemote.
 */
data class UpdateSavedPlaceRequest(
    @Json(name = "lat") val lat: Double? = null,
    @Json(name = "lng") val lng: Double? = null,
    @Json(name = "alias") val alias: String? = null,
    @Json(name = "address") val address: String? = null,
    @Json(name = "tag") val tag: SavedPlaceRemote.Tag? = null,
    @Json(name = "search_suggestion_id") val searchSuggestionId: String? = null
)
