/*
 * Forwards the old and new seat lists and the row and column numbers to
 * BookingParamsStore.initBookingParameters; either list may be null.
 */
package booking.actions

import app.booking4.BookingParamsStore
import app.ui.form.BookingDomain
import app.ui.form.UiFieldItem

class SeatUpdater(
    private val marketplaceBookingRepo: BookingParamsStore
) {

    fun updateSeats(oldSeats: List<UiFieldItem>?, newSeat: List<BookingDomain>?, rowNum: Int, colNum: Int) {
        marketplaceBookingRepo.initBookingParameters(oldSeats, newSeat, rowNum, colNum)
    }

}
