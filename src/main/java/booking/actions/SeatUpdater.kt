package booking.actions

import app.booking4.BookingParamsStore
import app.seating.Seat

class SeatUpdater(
    private val marketplaceBookingRepo: BookingParamsStore
) {

    /**
     * Passes the old and new seat lists, which may be null, straight to the store with the grid
     * size.
     */
    fun updateSeats(oldSeats: List<Seat?>?, newSeat: List<Seat?>?, rowNum: Int, colNum: Int) {
        marketplaceBookingRepo.updateSeats(oldSeats, newSeat, rowNum, colNum)
    }

}
