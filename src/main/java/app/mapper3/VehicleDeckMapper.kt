/*
 * Builds a vehicle deck item from its remote form by turning the nested rows of cells into one
 * flat list of seats, sorted by row index and then cell index.
 */
package app.mapper3

import app.model2.Seat
import app.model2.VehicleDeckItem
import io.galvito.remote.api.models.travel.VehicleDeckRemote

class VehicleDeckMapper : ItemMapper<VehicleDeckItem, VehicleDeckRemote> {

    override fun mapFromItem(model: VehicleDeckItem): VehicleDeckRemote = throw UnsupportedOperationException()

    override fun toModel(model: VehicleDeckRemote): VehicleDeckItem {
        // Each cell gets a new VehicleCellMapper with the deck index and its row's index, so every
        // Seat carries its position. For example, rows arriving with index 2 and then 1 are
        // emitted row 1 first.
        val deckIndex = model.index
        // Cells are flattened row by row, both rows and cells ordered by their index
        val cells: List<Seat> = model.rows.sortedWith(RowIndexComparator())
                .flatMap { row -> row.cells.sortedWith(CellIndexComparator()).map { cell -> VehicleCellMapper(deckIndex, row.index).toDomain(cell) } }
        // The grid size comes from the remote counts, not from the number of seats produced.
        return VehicleDeckItem(deckIndex, model.numberOfCellsPerRow, model.numberOfRows, cells)
    }
}
