/*
 * Selected place with suggestion type, coordinates, id, and optional name, description and user
 * location.
 */
package app.model2

data class SelectedSavedPlaceItem (
    val type: SearchSuggestionItem.SuggestionType,
    val coordinates: Coordinates,
    val name: String?,
    val description: String?,
    val userCurrentLocation: Coordinates?,
    val id: String
) : SelectableItem
