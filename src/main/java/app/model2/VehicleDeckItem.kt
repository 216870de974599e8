/*
 * One deck's grid size, given as cells per row and rows, with its list of seat cells.
 */
package app.model2

data class VehicleDeckItem(
    val index: Int,
    val numberOfCellsPerRow: Int,
    val numberOfRows: Int,
    val cells: List<Seat>
) : SelectableItem
