/*
 * Describes one bus by its plates, model, make and picture reference.
 */
package app.model2

data class BusItem(
    val plates: String,
    val model: String,
    val make: String,
    val picture: String
) : SelectableItem
