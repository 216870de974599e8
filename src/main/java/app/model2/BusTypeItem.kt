/*
 * Describes a bus type by id, name, image URL and seat count.
 */
package app.model2

data class BusTypeItem(
    val id: String,
    val name: String,
    val imageUrl: String,
    val seatsCount: Int
) : SelectableItem
