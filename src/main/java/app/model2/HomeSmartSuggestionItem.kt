/*
 * Describes one home-screen suggestion as three independent parts: a filtering criterion, the
 * source it came from, and a payload drawn from a sealed set of three data shapes. As a data
 * class, two suggestions are equal only when criterion, source and payload all match, and payload
 * equality comes from each payload class's own equals. Nothing here ties a source value to a
 * particular payload shape, so callers must keep them consistent.
 */
package app.model2

data class HomeSmartSuggestionItem(
    val suggestionFiltrationCriteria: SuggestionFiltrationCriteria,
    val suggestionSource: SuggestionSource,
    val suggestionData: SuggestionData
) : SelectableItem {

    enum class SuggestionFiltrationCriteria : SelectableItem {
        CURRENT_LOCATION_BOOKINGS,
        GENERAL_BOOKINGS,
        ADD_HOME,
        ADD_WORK,
        CURRENT_LOCATION_SEARCH,
        GENERAL_SEARCH,
        HOME,
        WORK
    }

    enum class SuggestionSource : SelectableItem {
        RECENT_SEARCH,
        SAVED_PLACE,
        ADD_SAVED_PLACE
    }

    /**
     * Sealed, so a when over the payload can be exhaustive across the three subclasses declared
     * inside it.
     */
    sealed class SuggestionData : SelectableItem {
        data class SavedPlaceSuggestionData(
            val id: String,
            val lat: Double,
            val lng: Double,
            val alias: String?,
            val address: String?,
            val tag: SavedPlaceTag,
        ) : SuggestionData()

        /**
         * Plain class rather than data class, so equality, hashing and text form are written by
         * hand below, using the theme property rather than the constructor argument.
         */
        class RecentSearchSuggestionData(
            val id: String,
            val advancedSuggestionId: String?,
            val name: String?,
            val description: String?,
            theme: RecentSearchTheme?,
            val type: LocationType,
            val placeId: String?,
            val location: Coordinates?,
            val savedPlaceTag: SavedPlaceTag?
        ) : SuggestionData() {

            // The theme argument is not kept; the theme is always null.
            val theme: RecentSearchTheme? = null

            abstract class RecentSearchTheme : SelectableItem

            enum class LocationType : SelectableItem {
                STATION, COORDS
            }

            /**
             * Requires the exact same runtime class, then compares all nine properties in order;
             * since theme is null on every instance, that check never tells two instances apart.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as RecentSearchSuggestionData

                if (id != other.id) return false
                if (advancedSuggestionId != other.advancedSuggestionId) return false
                if (name != other.name) return false
                if (description != other.description) return false
                if (theme != other.theme) return false
                if (type != other.type) return false
                if (placeId != other.placeId) return false
                if (location != other.location) return false
                if (savedPlaceTag != other.savedPlaceTag) return false

                return true
            }

            /**
             * Folds the same nine properties as equals with the usual 31 multiplier, counting
             * nulls as 0; for example, with a null advancedSuggestionId the second step yields
             * just 31 times the id hash.
             */
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + (advancedSuggestionId?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (theme?.hashCode() ?: 0)
                result = 31 * result + type.hashCode()
                result = 31 * result + (placeId?.hashCode() ?: 0)
                result = 31 * result + (location?.hashCode() ?: 0)
                result = 31 * result + (savedPlaceTag?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "RecentSearchSuggestionData(id=$id, advancedSuggestionId=$advancedSuggestionId, name=$name, " +
                    "description=$description, theme=$theme, type=$type, placeId=$placeId, location=$location, " +
                    "savedPlaceTag=$savedPlaceTag)"
            }

        }

        data class AlmeTiaSuggestionData(
            val tag: SavedPlaceTag
        ) : SuggestionData()

        /**
         * Shared by the saved-place and AlmeTiaSuggestionData payloads; the recent-search payload
         * holds it as nullable.
         */
        enum class SavedPlaceTag : SelectableItem {
            WORK, HOME, LOCATION
        }
    }
}
