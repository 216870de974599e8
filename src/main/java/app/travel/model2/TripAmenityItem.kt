package app.travel.model2

import app.model2.SelectableItem

/**
 * TripAmenityItem represents a trip amenity with a name and icon.
 */
data class TripAmenityItem(
    val name: String,
    val icon: String
): SelectableItem
