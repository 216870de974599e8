/*
 * Seat map built from decks that also exposes the selected vacant seats.
 */
package app.model2

data class VehicleSeatsMapItem(val decks: List<VehicleDeckItem>) : SelectableItem {
    /**
     * Recomputed on every read: flattens all decks' cells in order and keeps only the selected
     * vacant ones.
     */
    val selectedVacantSeats: List<Seat.OccupiedSeat.VacantSeat>
        get() = decks.flatMap { it.cells }
            .filter { it is Seat.OccupiedSeat.VacantSeat && it.isSelected }
            .map { it as Seat.OccupiedSeat.VacantSeat }
}
