/*
 * Holds decks keyed by index in a TreeMap, so iterating the values visits decks in ascending index
 * order. Lookups call error() and throw IllegalStateException when a deck index or seat id is
 * absent.
 */
package app.seating

import app.seating.Seat.LabeledSeat
import app.seating.Seat.LabeledSeat.VacantSeat
import app.ui.model.UiModel
import java.util.TreeMap

data class VehicleMapUiModel(
    val decksMap: TreeMap<Int, VehicleDeckUiModel>
) : UiModel {

    fun getDeck(index: Int): VehicleDeckUiModel {
        return decksMap[index] ?: error("Provided deck index must be within the size of the decks map")
    }

    /**
     * EmptySpace cells are skipped because they have no id. If ids repeat, the first match in deck
     * order wins.
     */
    fun findSeatById(seatId: String) =
        decksMap.values.flatMap {
            it.cellsList.filterIsInstance<LabeledSeat>()
        }.find {
            it.id == seatId
        } ?: error("seat id can not be found inside this deck")

    fun getSelectedSeats(): List<VacantSeat> {
        return decksMap.values.flatMap {
            it.cellsList
        }.filterIsInstance<VacantSeat>().filter { it.isSelected }
    }

    // Counted once when the model is created.
    val selectedSeatCount = getSelectedSeats().size
}
