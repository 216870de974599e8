/*
 * Describes one search suggestion decoded from JSON, with each snake_case key mapped to a property
 * by its @Json name. Only type and analyticsMetaData are declared non-null; every other field may
 * be absent, so a suggestion can carry coordinates, a tag or ids in any combination.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json
import io.galvito.remote.api.models.responses.LocationRemote

data class SearchSuggestionRemote(
    @Json(name = "place_id") val placeId: String?,
    @Json(name = "search_suggestion_id") val recentSearchId: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "type") val type: Type,
    @Json(name = "tag") val tag: Tag?,
    @Json(name = "coordinates") val coordinates: LocationRemote?,
    @Json(name = "analytics_meta") val analyticsMetaData: AnalyticsMetadata,
    @Json(name = "advanced_search_suggestion_id") val advancedSearchSuggestionId: String?,
    @Json(name = "user_current_location") val userCurrentLocation: LocationRemote?
) : RemoteModel {

    enum class Type {
        @Json(name = "location")
        LOCATION,
        @Json(name = "station")
        STATION,
        @Json(name = "coords")
        COORDS,
        @Json(name = "city")
        CITY,
        @Json(name = "district")
        DISTRICT
    }

    /**
     * Tag is nullable, so a suggestion may have no tag; RECENT_SEARCH is matched by
     * "search_suggestion".
     */
    enum class Tag {
        @Json(name = "search_suggestion")
        RECENT_SEARCH,
        @Json(name = "saved_place")
        SAVED_PLACE,
        @Json(name = "user_current_location")
        USER_CURRENT_LOCATION
    }

    /**
     * field and currentTime are required inside "analytics_meta"; query, rank and result count may
     * be missing.
     */
    data class AnalyticsMetadata(
        @Json(name = "field") val field: FieldRemote,
        @Json(name = "user_query") val userQuery: String?,
        @Json(name = "user_current_time") val currentTime: DateTimeRemote,
        @Json(name = "rank") val rank: Int?,
        @Json(name = "places_results_count") val placesResultsCount: Int?
    )
}
