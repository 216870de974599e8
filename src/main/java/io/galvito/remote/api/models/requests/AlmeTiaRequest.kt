/*
 * Carries a place to save, with its coordinates, address and tag, written by Moshi under the
 * annotated keys.
 */
package io.galvito.remote.api.models.requests

import com.squareup.moshi.Json
import io.galvito.remote.api.models.RemoteModel
import io.galvito.remote.api.models.SavedPlaceRemote

/**
 * Only alias and searchSuggestionId may be null; the others must be given.
 */
data class AlmeTiaRequest(
    @Json(name = "lat") val lat: Double,
    @Json(name = "lng") val lng: Double,
    @Json(name = "alias") val alias: String?,
    @Json(name = "address") val address: String,
    @Json(name = "tag") val tag: SavedPlaceRemote.Tag,
    @Json(name = "search_suggestion_id") val searchSuggestionId: String?
) : RemoteModel
