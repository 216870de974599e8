package app.model2

/**
 * Ties a city id and display name to its Bounds.
 */
data class TravelSuggestionItem(
    val cityId: String,
    val name: String,
    val bounds: Bounds,
) : SelectableItem
