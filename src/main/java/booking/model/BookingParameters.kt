package booking.model

import app.form.field.FormField
import app.ui.form.BookingDomain
import app.ui.form.UiFieldItem

/**
 * The marketplace booking being confirmed: its passenger forms (when the trip has a booking
 * schema), the seats asked for and the most the trip allows.
 */
data class BookingParameters(
    val locationSelection: LocationSelection?,
    val seatsCount: Int,
    val maxPassengers: Int
) {
    /** Passenger details are asked for only when the trip came with passenger forms. */
    val showPassengers: Boolean
        get() = locationSelection != null
}

/**
 * The passenger forms of a marketplace booking: the per-passenger field template, the filled-in
 * entries and the seats they cover.
 */
data class LocationSelection(
    val passengerDetails: List<UiFieldItem>,
    val passengers: List<BookingDomain>,
    val seatsCount: Int
)

/** A change to the stored booking parameters. */
sealed class BookingParamsUpdate {

    /** The fields of one passenger's form ([parentIndex]) after field [fieldIndex] changed. */
    data class SearchParamsUpdate(
        val formFields: List<FormField>,
        val parentIndex: Int,
        val fieldIndex: Int
    ) : BookingParamsUpdate()

    /** New passenger forms (or none) for a new seat count. */
    data class DatesParamsUpdate(
        val locationSelection: LocationSelection?,
        val seatsCount: Int
    ) : BookingParamsUpdate()
}
