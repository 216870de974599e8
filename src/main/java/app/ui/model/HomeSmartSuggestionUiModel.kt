/*
 * Describes one suggestion for the home screen: a filtration criterion, a source, and a payload
 * that is one of three SuggestionData subclasses. Equality and hashing cascade down through the
 * payload, so two suggestions are equal only when the criterion, the source and every payload
 * field match. The asSavedPlace, asAlmeTia and asRecentSearch helpers cast the payload to one
 * subclass, so the caller must already know which kind it holds.
 */
package app.ui.model

class HomeSmartSuggestionUiModel(
    val suggestionFiltrationCriteria: SuggestionFiltrationCriteria,
    val suggestionSource: SuggestionSource,
    val suggestionData: SuggestionData
) : UiModel {

    /**
     * The source check runs first and short-circuits, so asRecentSearch is called only for
     * RECENT_SEARCH; if such a suggestion carries any other payload kind, the cast throws
     * ClassCastException. A recent search with savedPlaceTag HOME gives false, and one with a null
     * tag gives true.
     */
    val isRecentSearchWithoutLocation: Boolean
        get() = suggestionSource == SuggestionSource.RECENT_SEARCH &&
                suggestionData.asRecentSearch().savedPlaceTag == null

    enum class SuggestionFiltrationCriteria : UiModel {
        CURRENT_LOCATION_BOOKINGS,
        GENERAL_BOOKINGS,
        ADD_HOME,
        ADD_WORK,
        CURRENT_LOCATION_SEARCH,
        GENERAL_SEARCH,
        HOME,
        WORK
    }

    enum class SuggestionSource : UiModel {
        RECENT_SEARCH, SAVED_PLACE, ADD_SAVED_PLACE
    }

    /**
     * Sealed, so every payload is one of the subclasses declared here, and a when over them can be
     * exhaustive.
     */
    sealed class SuggestionData : UiModel {

        class SavedPlaceSuggestionData(
            val id: String,
            val lat: Double,
            val lng: Double,
            val alias: String?,
            val address: String?,
            val tag: SavedPlaceTag
        ) : SuggestionData() {

            /**
             * All six fields take part, including the raw coordinates, so the same place stored
             * with slightly different lat or lng is a different suggestion.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SavedPlaceSuggestionData) return false

                if (id != other.id) return false
                if (lat != other.lat) return false
                if (lng != other.lng) return false
                if (alias != other.alias) return false
                if (address != other.address) return false
                if (tag != other.tag) return false

                return true
            }

            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + lat.hashCode()
                result = 31 * result + lng.hashCode()
                result = 31 * result + (alias?.hashCode() ?: 0)
                result = 31 * result + (address?.hashCode() ?: 0)
                result = 31 * result + tag.hashCode()
                return result
            }

            override fun toString(): String {
                return "SavedPlaceSuggestionData(id=$id, lat=$lat, lng=$lng, alias=$alias, address=$address, tag=$tag)"
            }
        }

        /**
         * Carries only a tag, and equality and hash rest on it alone, so at most three distinct
         * values exist, one per SavedPlaceTag.
         */
        class AlmeTiaSuggestionData(val tag: SavedPlaceTag) : SuggestionData() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AlmeTiaSuggestionData) return false

                if (tag != other.tag) return false

                return true
            }

            override fun hashCode(): Int {
                return tag.hashCode()
            }

            override fun toString(): String {
                return "AlmeTiaSuggestionData(tag=$tag)"
            }
        }

        /**
         * theme is private but is still compared and hashed, so two recent searches that differ
         * only in theme are unequal even though callers cannot read it.
         */
        class RecentSearchSuggestionData(
            val id: String,
            val advancedSuggestionId: String?,
            val name: String?,
            val description: String?,
            private var theme: SuggestionTheme?,
            val type: SuggestionLocationType,
            val placeId: String?,
            val location: LocationUiModel?,
            val savedPlaceTag: SavedPlaceTag?
        ) : SuggestionData() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RecentSearchSuggestionData) return false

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
                return "RecentSearchSuggestionData(id=$id, advancedSuggestionId=$advancedSuggestionId, name=$name, description=$description, theme=$theme, type=$type, placeId=$placeId, location=$location, savedPlaceTag=$savedPlaceTag)"
            }

            enum class SuggestionLocationType : UiModel {
                STATION, COORDS
            }

            /**
             * Redeclaring hashCode as abstract forces every concrete theme to supply its own,
             * because a theme's hash feeds RecentSearchSuggestionData.hashCode. equals is not
             * forced, so it stays identity-based unless a subclass overrides it.
             */
            abstract class SuggestionTheme : UiModel {
                abstract override fun hashCode(): Int
            }
        }

        enum class SavedPlaceTag : UiModel {
            WORK, HOME, LOCATION;

            /**
             * The when is used as an expression over every constant, so adding a constant here
             * will not compile until it gets a matching SavedPlaceUiModel tag.
             */
            fun toSavedPlaceUiModelTag() = when (this) {
                HOME -> SavedPlaceUiModel.SavedPlaceTag.HOME
                WORK -> SavedPlaceUiModel.SavedPlaceTag.WORK
                LOCATION -> SavedPlaceUiModel.SavedPlaceTag.LOCATION
            }
        }

        /**
         * Each helper is an unchecked downcast: calling the wrong one throws ClassCastException
         * rather than returning null.
         */
        fun asSavedPlace() = this as SavedPlaceSuggestionData
        fun asAlmeTia() = this as AlmeTiaSuggestionData
        fun asRecentSearch() = this as RecentSearchSuggestionData
    }

    /**
     * suggestionData is compared with its subclass equals, so payloads of different kinds are
     * never equal, even when both hold the same tag.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeSmartSuggestionUiModel) return false

        if (suggestionFiltrationCriteria != other.suggestionFiltrationCriteria) return false
        if (suggestionSource != other.suggestionSource) return false
        if (suggestionData != other.suggestionData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = suggestionFiltrationCriteria.hashCode()
        result = 31 * result + suggestionSource.hashCode()
        result = 31 * result + suggestionData.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeSmartSuggestionUiModel(suggestionFiltrationCriteria=$suggestionFiltrationCriteria, suggestionSource=$suggestionSource, suggestionData=$suggestionData)"
    }
}
