/*
 * Wraps form-field edits and location choices in BookingParamsUpdate variants and passes each one
 * to BookingParamsStore.updateBookingParameters, keeping no state of its own.
 */
package booking.actions

import app.booking4.BookingParamsStore
import app.form.field.FormField
import booking.model.BookingParamsUpdate
import booking.model.LocationSelection

class BookingSubmitter(
    private val marketplaceBookingRepo: BookingParamsStore
) {

    fun submitFormFields(formFields: List<FormField>, parentIndex: Int, fieldIndex: Int) {
        marketplaceBookingRepo.updateBookingParameters(
            BookingParamsUpdate.SearchParamsUpdate(formFields, parentIndex, fieldIndex)
        )
    }

    /**
     * A null selection is passed through unchanged inside the dates update, together with the seat
     * id.
     */
    fun submitOption(model: LocationSelection?, seatId: Int) {
        marketplaceBookingRepo.updateBookingParameters(BookingParamsUpdate.DatesParamsUpdate(model, seatId))
    }
}
