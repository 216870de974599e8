/*
 * Selectable address holding display text and coordinates, where the id may be null.
 */
package app.model2

data class AddressItem(
    val id: String?,
    val coords: Coordinates,
    val address: String
): SelectableItem
