/*
 * Holds one deck's grid dimensions and its list of seat cells.
 */
package app.seating

import app.ui.model.UiModel

data class VehicleDeckUiModel(
    val index: Int,
    val numberOfCellsPerRow: Int,
    val numberOfRows: Int,
    val cellsList: List<Seat>,
) : UiModel
