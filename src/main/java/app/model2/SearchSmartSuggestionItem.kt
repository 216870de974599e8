/*
 * Describes one search suggestion: its ids, whether it points to a station or to coordinates,
 * optional text, location, styling and stations, a saved-place flag and where it came from. Only
 * id, type, isSavedPlace and source are non-null.
 */
package app.model2

data class SearchSmartSuggestionItem(
    val id: String,
    val placeId: String?,
    val type: app.model2.SearchSmartSuggestionItem.SmartSuggestionType,
    val name: String?,
    val description: String?,
    val location: app.model2.Coordinates?,
    val searchSuggestionTheme: app.model2.SearchSmartSuggestionItem.SearchSuggestionTheme?,
    val stations: List<NamedLocationItem>?,
    val advancedSearchSuggestionId: String?,
    val isSavedPlace: Boolean,
    val source: app.model2.SearchSmartSuggestionItem.SmartSuggestionSource
) : app.model2.SelectableItem {
    /**
     * Every styling field is nullable, so a theme may set any subset of them.
     */
    data class SearchSuggestionTheme(
        val backgroundColor: app.model2.ColorItem?,
        val titleColor: app.model2.ColorItem?,
        val descriptionColor: app.model2.ColorItem?,
        val iconUrl: String?
    ) : app.model2.SelectableItem

    enum class SmartSuggestionType {
        STATION,

        COORDS,
    }

    enum class SmartSuggestionSource {
        RECENT_SEARCH,

        EVENT,
    }
}
