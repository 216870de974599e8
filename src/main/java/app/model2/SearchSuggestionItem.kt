/*
 * Holds one search suggestion for a pickup or dropoff field and validates it on construction.
 * Depending on its type and tag, certain nullable fields must be set, or creating the object
 * throws IllegalStateException.
 */
package app.model2

data class SearchSuggestionItem(
    val placeId: String?,
    val recentSearchId: String?,
    val name: String?,
    val description: String?,
    val type: SuggestionType,
    val rank: Int?,
    val placesResultsCount: Int?,
    val coordinates: Coordinates?,
    val userQuery: String?,
    val currentTime: DateTimeItem,
    val field: TripField,
    val tag: SuggestionTag?,
    val advancedSearchSuggestionId: String?,
    val userCurrentLocation: Coordinates?
) : SelectableItem {

    // required fields based on type:
    // station, city, district, location: placeId, name, rank, placesResultsCount
    // coords: coordinates
    init {
        // The branches cover all five types, so every suggestion has at least one required
        // non-null field; the remaining nullable fields stay optional.
        when (type) {
            SuggestionType.STATION,
            SuggestionType.CITY,
            SuggestionType.DISTRICT,
            SuggestionType.LOCATION -> {
                checkNotNull(placeId)
                checkNotNull(name)
                checkNotNull(rank)
                checkNotNull(placesResultsCount)
            }

            SuggestionType.COORDS -> {
                checkNotNull(coordinates)
            }
        }

        // This is checked regardless of type, so a COORDS suggestion tagged RECENT_SEARCH needs
        // both coordinates and recentSearchId.
        if (tag == SuggestionTag.RECENT_SEARCH) {
            checkNotNull(recentSearchId)
        }
    }

    enum class SuggestionType : SelectableItem {
        LOCATION,
        STATION,
        COORDS,
        CITY,
        DISTRICT
    }

    enum class SuggestionTag {
        RECENT_SEARCH,
        SAVED_PLACE,
        USER_CURRENT_LOCATION,
        YOUR_LOCATION
    }

    enum class TripField {
        PICKUP,
        DROPOFF
    }
}
