/*
 * Returns the current booking parameters by delegating straight to the injected
 * BookingParamsStore, with no caching or transformation.
 */
package booking.actions

import app.booking4.BookingParamsStore
import booking.model.BookingParameters

class BookingGetter(
    private val marketplaceBookingRepo: BookingParamsStore
) {

    fun getBooking(): BookingParameters {
        return marketplaceBookingRepo.getBookingParameters()
    }
}
