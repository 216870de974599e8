/*
 * Holds one autocomplete suggestion with optional ids, a title, a location kind, a tag and
 * optional coordinates, plus nested enums for those choices.
 */
package app.model2

data class AutoCompleteItem(
    val id: String?,
    val recentSearchId: String? = null,
    val title: String,
    val description: String?,
    val type: LocationType,
    val tag: AutoCompleteTag,
    val locationItem: Coordinates?,
) : SelectableItem {
    /**
     * Keeps the generated field order but labels description as desc, so log lines show that
     * shorter name.
     */
    override fun toString(): String {
        return "AutoCompleteItem(id=$id, recentSearchId=$recentSearchId, title=$title, desc=$description, type=$type, tag=$tag, locationItem=$locationItem)"
    }

    enum class LocationType {
        LOCATION,
        COORDINATES,
        STATION,
        DISTRICT,
        CITY
    }

    enum class HideOption {
        HIDE_HOME,
        HIDE_WORK,
        DONT_HIDE_ANY,
        HIDE_BOTH
    }

    enum class AutoCompleteTag {
        Work,
        Home,
        SearchSuggestion,
        Recent,
        Saved
    }
}
