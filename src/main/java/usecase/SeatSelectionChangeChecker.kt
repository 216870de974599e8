/*
 * Decides whether the passengers' seat setup no longer matches what was selected, reading stored
 * booking parameters through GetTalreTraParameters. The stored flow picks the test: the counter
 * flow compares counts, the seat map flow compares seat ids. Each field is read with a fresh
 * getBookingParameters call, and a required field that is null ends the check with
 * IllegalStateException.
 */
package usecase

import app.booking.items.SeatSelectionFlow
import app.model2.Seat.OccupiedSeat.VacantSeat
import app.ui.form.BookingDomain
import app.ui.form.SubTitleItem.PassengerDetailsSubTitleItem

class SeatSelectionChangeChecker(private val getTalreTraParameters: GetTalreTraParameters) {

    /**
     * Compare list of passenger details with list of assigned seats
     * @param passengerDetailsList list of passenger details
     * @param selectedVacantSeats provided vacant seats list
     *
     * @return true if every selected seat is assigned to one of the passengers
     */
    private fun isSeatSelectionChanged(
        passengerDetailsList: List<BookingDomain>,
        selectedVacantSeats: List<VacantSeat>
    ): Boolean {
        // Items other than PassengerDetailsSubTitleItem are skipped, and a passenger without a
        // seat contributes a null.
        val assignedSeatIds = passengerDetailsList.filterIsInstance<PassengerDetailsSubTitleItem>()
                .map { item -> item.assignedSeat?.id }

        // containsAll ignores repeats and order: assigned [A, B, null] with selected [B, A] gives
        // true, and an empty selection always gives true.
        return assignedSeatIds.containsAll(selectedVacantSeats.map { it.id })
    }

    suspend fun hasSelectionChanged(): Boolean {
        return when (getTalreTraParameters.getBookingParameters().seatSelectionFlow) {
            SeatSelectionFlow.COUNTER -> {
                // Example: three passenger items against a stored count of 2 gives true; a null
                // passenger list counts as 0.
                val changed = (getTalreTraParameters
                        .getBookingParameters()
                        .passengersDetailsList
                        ?.count { it is PassengerDetailsSubTitleItem } ?: 0) != (getTalreTraParameters.getBookingParameters().selectedSeatsCount
                        ?: error("Selected seats count must be saved in staged parameter by this time."))
                changed
            }
            SeatSelectionFlow.SEAT_MAP -> {
                // seats are read before passenger details
                isSeatSelectionChanged(
                        selectedVacantSeats = getTalreTraParameters
                                .getBookingParameters()
                                .seatMap
                                ?.selectedVacantSeats
                                ?: error("Selected seats must be saved in booking parameter by this time."),
                        passengerDetailsList = getTalreTraParameters
                                .getBookingParameters()
                                .passengersDetailsList
                                ?: error("Passeneger details must be available by that time")
                )
                        .not()
            }
        }
    }

}
