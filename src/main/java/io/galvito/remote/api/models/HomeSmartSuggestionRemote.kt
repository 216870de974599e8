/*
 * Describes the JSON shape of one home-screen suggestion so Moshi can read it. Each suggestion has
 * a filtration criteria value, a source and a data object. The data object is one flat class with
 * two groups of nullable fields, one group prefixed savedPlace and the other recentSearch. Each
 * enum constant is tied to its wire string by its @Json name.
 */
package io.galvito.remote.api.models

import com.squareup.moshi.Json

import io.galvito.remote.api.models.responses.LocationRemote

/**
 * None of the three properties has a default or a nullable type, so a Kotlin-aware Moshi adapter
 * rejects a payload that omits any of them or sends null.
 */
data class HomeSmartSuggestionRemote(
        @Json(name = "suggestion_filteration_criteria") val suggestionFiltrationCriteria: SuggestionFiltrationCriteria,
        @Json(name = "source") val suggestionSource: SuggestionsSource,
        @Json(name = "data") val suggestionData: SuggestionData
        ) : RemoteModel {

        /**
         * Every field has a null default except recentSearchLocation, which callers building this
         * class in Kotlin must pass explicitly.
         */
        data class SuggestionData(
                @Json(name = "id") val savedPlaceId: String? = null,
                @Json(name = "lat") val savedPlaceLat: Double? = null,
                @Json(name = "lng") val savedPlaceLng: Double? = null,
                @Json(name = "alias") val savedPlaceAlias: String? = null,
                @Json(name = "address") val savedPlaceAddress: String? = null,
                @Json(name = "tag") val savedPlaceTag: SavedPlaceTag? = null,
                @Json(name = "search_suggestion_id") val recentSearchId: String? = null,
                @Json(name = "advanced_search_suggestion_id") val recentSearchAdvancedSearchSuggestionId: String? = null,
                @Json(name = "name") val recentSearchName: String? = null,
                @Json(name = "description") val recentSearchDescription: String? = null,
                @Json(name = "search_suggestion_theme") val recentSearchTheme: ThemeRemote? = null,
                @Json(name = "type") val recentSearchType: Type? = null,
                @Json(name = "place_id") val recentSearchPlaceId: String? = null,
                @Json(name = "coordinates") val recentSearchLocation: LocationRemote?,
                @Json(name = "saved_place_tag") val recentSearchSavedPlaceTag: SavedPlaceTag? = null) : RemoteModel {

            /**
             * Every colour and the icon URL are optional, so consumers must handle any missing
             * part of a theme.
             */
            data class ThemeRemote(
                    @Json(name = "background_color") val backgroundColor: ColorRemote? = null,
                    @Json(name = "title_color") val titleColor: ColorRemote? = null,
                    @Json(name = "description_color") val descriptionColor: ColorRemote? = null,
                    @Json(name = "icon_url") val iconUrl: String? = null)

            /**
             * Shared by savedPlaceTag and recentSearchSavedPlaceTag, so both fields accept the
             * same three strings.
             */
            enum class SavedPlaceTag : RemoteModel {
                @Json(name = "work")
                WORK,
                @Json(name = "home")
                HOME,
                @Json(name = "location")
                LOCATION
            }


            /**
             * Read into recentSearchType; with Moshi's default enum handling, any string other
             * than station or coords fails the parse.
             */
            enum class Type : RemoteModel {
                @Json(name = "station")
                STATION,
                @Json(name = "coords")
                COORDS
            }
        }

        /**
         * Under Moshi's default enum adapter, a source string not listed here makes the whole
         * suggestion fail to parse.
         */
        enum class SuggestionsSource : RemoteModel {
            @Json(name = "recent_search")
            RECENT_SEARCH,
            @Json(name = "saved_place")
            SAVED_PLACE,
            @Json(name = "add_saved_place")
            ADD_SAVED_PLACE
        }

        /**
         * HOME and WORK here are separate constants from the same-named values in SavedPlaceTag,
         * so neither converts to the other automatically.
         */
        enum class SuggestionFiltrationCriteria : RemoteModel {
            @Json(name = "current_location_bookings")
            CURRENT_LOCATION_BOOKINGS,
            @Json(name = "general_bookings")
            GENERAL_BOOKINGS,
            @Json(name = "add_home")
            ADD_HOME,
            @Json(name = "add_work")
            ADD_WORK,
            @Json(name = "current_location_search")
            CURRENT_LOCATION_SEARCH,
            @Json(name = "general_search")
            GENERAL_SEARCH,
            @Json(name = "home")
            HOME,
            @Json(name = "work")
            WORK
        }
        }
