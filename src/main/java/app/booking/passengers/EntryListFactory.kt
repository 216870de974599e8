/*
 * Builds the flat list of entries for the passenger details form: a header subtitle for each
 * passenger followed by that passenger's fields, then a contact details subtitle followed by the
 * contact fields. Every field model comes from mapping a schema UiFieldItem through the service
 * locator's rootModelMapper, so all passengers get fields from the same template. Headers and
 * subtitles start with id -1. The two full builders end with renumberEntries, which replaces those
 * ids with list positions and links the contact fields to passenger 1's fields.
 */
package app.booking.passengers

import app.form.field.BookingModel
import app.form.field.FormField
import app.form.field.Subtitle
import app.mapper4.ServiceLocator
import app.seating.Seat
import app.ui.form.PassengerDetailsUiSchemaItem
import app.ui.form.UiFieldItem
import app.ui.model.ContactType

fun buildPassengerEntries(
    schema: PassengerDetailsUiSchemaItem,
    numberOfPassengers: Int,
    prefetchedContactEmail: String? = null,
    selectedSeats: List<Seat.LabeledSeat.VacantSeat>
): MutableList<BookingModel> =
    mutableListOf<BookingModel>().apply {

        // Passengers are numbered from 1. A count of zero or less adds no headers, and the final
        // renumberEntries call then throws, because its relink step looks for passenger 1.
        for (i in 1..numberOfPassengers) {
            // Seats are paired with passengers by position. When fewer seats than passengers are
            // given, the remaining headers get a null seat.
            val seat: Seat.LabeledSeat.VacantSeat? = selectedSeats.getOrNull(i - 1)
            val passengerEntry = buildPassengerEntry(
                passengerNumber = i,
                passengerFieldsSchema = schema.passengerDetailsFieldsTemplate,
                seat = seat,
                withSeat = true
            )
            addAll(passengerEntry)
        }

        val contactEntry = buildContactEntries(
            schema.contactDetailsFieldsTemplate,
            prefetchedContactEmail
        )
        addAll(contactEntry)

        // Must run after the contact section is added, because ids and contact links both depend
        // on the final order of entries.
        renumberEntries()
    }

fun buildContactEntries(
    contactFieldsSchema: List<UiFieldItem>,
    prefetchedContactEmail: String? = null
): MutableList<BookingModel> =
    mutableListOf<BookingModel>().apply {

        // Fills only the first email input found. A null email, or a schema without an email
        // input, leaves the fields untouched.
        fun List<FormField>.prefetchContactDetails(email: String?) {

            fun FormField.containsEmail(): Boolean =
                this is FormField.InputField && inputType == ContactType.EMAIL

            if (email != null) {
                find { it.containsEmail() }
                    ?.apply { (this as FormField.InputField).content = email }
            }
        }

        // The list helpers find the contact section, and the end of the last passenger block, by
        // searching for this subtitle.
        val contactDetailsModel = Subtitle.ContactDetails(id = -1)
        add(contactDetailsModel)

        val contactModels =
            contactFieldsSchema
                .map { ServiceLocator.ApiMapper.rootModelMapper.toModel(it) }
                .apply {
                    prefetchContactDetails(prefetchedContactEmail)
                }
        addAll(contactModels)
    }

fun buildEntriesWithPlaceholder(
    schema: PassengerDetailsUiSchemaItem,
    numberOfPassengers: Int,
    prefetchedContactEmail: String? = null,
    addPassengerButtonVisible: Boolean,
): MutableList<BookingModel> =
    mutableListOf<BookingModel>().apply {

        for (i in 1..numberOfPassengers) {
            val passengerEntry = buildPassengerEntry(
                passengerNumber = i,
                passengerFieldsSchema = schema.passengerDetailsFieldsTemplate,
                seat = null,
                withSeat = false
            )
            addAll(passengerEntry)
        }

        // The button goes between the last passenger block and the contact subtitle, where
        // passengerSectionOf looks for it.
        if (addPassengerButtonVisible) {
            val addPassengerModel = Subtitle.AddPassengerDetailsButton(id = -1)
            add(addPassengerModel)
        }

        val contactEntry = buildContactEntries(
            schema.contactDetailsFieldsTemplate,
            prefetchedContactEmail
        )
        addAll(contactEntry)

        renumberEntries()
    }

fun buildPassengerEntry(
    passengerNumber: Int,
    passengerFieldsSchema: List<UiFieldItem>,
    seat: Seat.LabeledSeat.VacantSeat?,
    withSeat: Boolean
): MutableList<BookingModel> {

    // Returns a new list with the header first and then one mapped model per schema item, in
    // schema order. The header keeps id -1 until the caller renumbers the whole list.
    val modelEntry = mutableListOf<BookingModel>()
    // With a seat the header carries it, otherwise the passenger header is removable.
    if (withSeat) {
        val passengerDetailsModel = Subtitle.PassengerDetails(
            id = -1,
            passengerNumber = passengerNumber,
            assignedSeat = seat
        )
        modelEntry.add(passengerDetailsModel)
    } else {
        val passengerDetailsModel = Subtitle.RemovablePassengerDetails(
            id = -1,
            passengerNumber = passengerNumber
        )
        modelEntry.add(passengerDetailsModel)
    }

    val passengerContactModels = passengerFieldsSchema.map {
        ServiceLocator.ApiMapper.rootModelMapper.toModel(it)
    }

    modelEntry.addAll(passengerContactModels)
    return modelEntry
}
