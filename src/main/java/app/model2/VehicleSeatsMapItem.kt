package app.model2

data class VehicleSeatsMapItem(val decks: List<VehicleDeckItem>) : SelectableItem {
    /**
     * Scans decks in order and returns an empty list when no vacant seat is selected.
     */
    fun getSelectedVacantSeats(): List<Seat.OccupiedSeat.VacantSeat> {
        return decks.flatMap { it.cells }
            .filter { it is Seat.OccupiedSeat.VacantSeat && it.isSelected }
            .map { it as Seat.OccupiedSeat.VacantSeat }
    }
}
