/*
 * Holds one search suggestion from the remote API, mapped from snake_case JSON keys through
 * Moshi's @Json names. Nested types carry optional theme colors and enums for the suggestion's
 * kind and origin, and the init block checks at construction that each kind carries its required
 * field.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

import io.galvito.remote.api.models.responses.LocationRemote

/**
 * isSavedPlace and source have no defaults and are non-null, so every construction must supply
 * them; the nullable extras default to null.
 */
data class SearchCalsaRenRemote(
    @Json(name = "search_suggestion_id") val id: String,
    @Json(name = "place_id") val placeId: String?,
    @Json(name = "type") val type: Type,
    @Json(name = "name") val name: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "coordinates") val location: LocationRemote?,
    @Json(name = "search_suggestion_theme") val searchSuggestionTheme: SearchSuggestionThemeRemote? = null,
    @Json(name = "stations") val stations: List<StationRemote>? = null,
    @Json(name = "advanced_search_suggestion_id") val advancedSearchSuggestionId: String? = null,
    @Json(name = "is_saved_place") val isSavedPlace: Boolean,
    @Json(name = "source") val source: Source,
) : RemoteModel {

    /**
     * Every field is nullable with a null default, so an empty theme object still builds.
     */
    data class SearchSuggestionThemeRemote(
        @Json(name = "background_color") val backgroundColor: ColorRemote? = null,
        @Json(name = "title_color") val titleColor: ColorRemote? = null,
        @Json(name = "description_color") val descriptionColor: ColorRemote? = null,
        @Json(name = "icon_url") val iconUrl: String? = null,
    )

    enum class Type {
        @Json(name = "station")
        STATION,

        @Json(name = "coords")
        COORDS
    }

    enum class Source {
        @Json(name = "recent_search")
        RECENT_SEARCH,

        @Json(name = "event")
        EVENT
    }

    /**
     * checkNotNull throws IllegalStateException on null, so a STATION with a null placeId cannot
     * be constructed, while a COORDS with a null placeId can.
     */
    init {
        // Station suggestions need a place id, coordinate suggestions need a location.
        if (type == Type.STATION) {
            checkNotNull(placeId)
        } else if (type == Type.COORDS) {
            checkNotNull(location)
        }
    }
}
