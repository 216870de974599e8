package app.mapping

import app.mapper4.Mapper
import app.mapper4.ServiceLocator
import app.model2.VehicleDeckItem
import app.seating.Seat
import app.seating.VehicleDeckUiModel

class GridMapper : Mapper<VehicleDeckUiModel, VehicleDeckItem> {
    fun toDomain(model: VehicleDeckUiModel): VehicleDeckItem {
        return VehicleDeckItem(
            index = model.index,
            numberOfCellsPerRow = model.numberOfCellsPerRow,
            numberOfRows = model.numberOfRows,
            cells = model.cellsList.map { cell ->
                ServiceLocator.ApiMapper.seatMapper.toDomain(cell)
            }
        )
    }

    fun toModel(model: VehicleDeckItem): VehicleDeckUiModel {
        val cellsList = mutableListOf<Seat>()
        val level = model.index
        // This cursor into model.cells moves only when a cell is used. The cells must therefore
        // appear in the same row-major order as the loops, and each must carry the deck's index as
        // its level.
        var currentCellIndex = 0
        for (row in 0 until model.numberOfRows) {
            for (column in 0 until model.numberOfCellsPerRow) {
                val existingCell = model.cells.getOrNull(currentCellIndex)
                // A cell is used only if it matches the current level, row and column exactly.
                // Otherwise the cursor stays put and the position becomes empty space. Example:
                // with 2 rows of 3 and cells at (0,1) and (1,2), the result is empty, seat, empty,
                // empty, empty, seat.
                if (existingCell != null && existingCell.level == level && existingCell.row == row && existingCell.column == column) {
                    cellsList.add(ServiceLocator.ApiMapper.seatMapper.toModel(existingCell))
                    currentCellIndex++
                } else
                    cellsList.add(
                        Seat.EmptySpace(
                            column = column,
                            row = row,
                            level = model.index
                        )
                    )
            }
        }

        // cellsList always has numberOfRows times numberOfCellsPerRow entries. Cells still after
        // the cursor when the loops end are not included.
        return VehicleDeckUiModel(
            index = model.index,
            numberOfCellsPerRow = model.numberOfCellsPerRow,
            numberOfRows = model.numberOfRows,
            cellsList = cellsList
        )
    }
}
