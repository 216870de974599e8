/*
 * Queries and rewrites the flat entry list, where each passenger block starts with a
 * PassengerDetails or RemovablePassengerDetails header, an optional add-passenger button follows
 * the last block, and a ContactDetails subtitle opens a contact section that runs to the end.
 * Block boundaries are found by scanning for these markers, which assumes headers appear in
 * ascending passenger order. mergeSeatAssignments rebuilds the passenger blocks to match a seat
 * selection. renumberEntries must run after any reordering, so that ids equal list positions and
 * contact fields point at passenger 1's field ids.
 */
package app.booking.passengers

import app.form.field.BookingModel
import app.form.field.FormField
import app.form.field.Subtitle
import app.mapper4.ServiceLocator
import app.seating.Seat
import app.ui.form.BookingDomain

fun List<BookingModel>.countPassengers() =
    count { it is Subtitle.PassengerDetails || it is Subtitle.RemovablePassengerDetails }

/**
 * Returns the index of the add-passenger button, or -1 when there is none.
 */
fun List<BookingModel>.indexOfFirstContact() =
    indexOfFirst { it is Subtitle.AddPassengerDetailsButton }

fun List<BookingModel>.findEntryById(entryId: Int) =
    find { it.id == entryId }

/**
 * Returns a view from the ContactDetails subtitle to the end, which is the contact section.
 * Without that subtitle the start index is -1 and subList throws.
 */
fun List<BookingModel>.passengerSection() =
    let { list ->
        val startIndex = list.indexOfFirst { it is Subtitle.ContactDetails }
        subList(startIndex, list.size)
    }

fun List<BookingModel>.passengerSectionOf(passengerNumber: Int) =
    let { list ->
        val startIndex = list.indexOfFirst {
            it is Subtitle.PassengerDetails && it.passengerNumber == passengerNumber ||
                    it is Subtitle.RemovablePassengerDetails && it.passengerNumber == passengerNumber
        }
        if (startIndex == -1) throw IllegalStateException("No Passenger with number $passengerNumber was found in the passengers details list")
        // The block ends at the first header with a higher number, else at the add-passenger
        // button, else at the contact subtitle. For headers 1, 2, 3, the block of 2 ends at header
        // 3, and the block of 3 ends at the button or the subtitle.
        val endIndex = run {
            val nextPassengerIndex = list.indexOfFirst {
                it is Subtitle.PassengerDetails && it.passengerNumber > passengerNumber ||
                        it is Subtitle.RemovablePassengerDetails && it.passengerNumber > passengerNumber
            }
            when {
                nextPassengerIndex != -1 -> nextPassengerIndex
                else -> {
                    val addPassengerButtonIndex =
                        list.indexOfFirst { it is Subtitle.AddPassengerDetailsButton }
                    when {
                        addPassengerButtonIndex != -1 -> addPassengerButtonIndex
                        else -> {
                            val contactDetailsIndex =
                                list.indexOfFirst { it is Subtitle.ContactDetails }
                            contactDetailsIndex
                        }
                    }
                }
            }
        }
        // Returns a view backed by the receiver, not a copy.
        subList(startIndex, endIndex)

    }

/**
 * Counts form fields from the contact subtitle to the end, so only contact fields.
 */
fun countPassengerContacts(prefetchedPassengerDetailsList: List<BookingModel>) =
    prefetchedPassengerDetailsList.passengerSection().filterIsInstance<FormField>().size

fun List<BookingModel>.findContactByNumber(contactForeignId: Int) =
    find { it is FormField && it.foreignId == contactForeignId }

fun countFirstPassengerContacts(prefetchedPassengerDetailsList: List<BookingModel>) =
    prefetchedPassengerDetailsList.passengerSectionOf(passengerNumber = 1).filterIsInstance<FormField>().size

/**
 * Inserts the add-passenger button directly before the contact subtitle and returns that index.
 * Without a contact subtitle the index is -1 and add throws.
 */
fun MutableList<BookingModel>.insertBeforeFirstPassenger(): Int {
    val indexForAddPassengerButton =
        indexOfFirst { it is Subtitle.ContactDetails }
    val addPassengerButtonEntry = Subtitle.AddPassengerDetailsButton(id = -1)
    add(indexForAddPassengerButton, addPassengerButtonEntry)
    return indexForAddPassengerButton
}

/**
 * Removes the add-passenger button and returns its former index. Throws when there is no button,
 * since the index is then -1.
 */
fun MutableList<BookingModel>.removeFirstContact(): Int {
    val indexForContact =
        indexOfFirst { it is Subtitle.AddPassengerDetailsButton }
    removeAt(indexForContact)
    return indexForContact
}

fun MutableList<BookingModel>.indexOfPassenger(passengerNumber: Int) =
    indexOfFirst {
        it is Subtitle.PassengerDetails && it.passengerNumber == passengerNumber ||
                it is Subtitle.RemovablePassengerDetails && it.passengerNumber == passengerNumber
    }

/**
 * Returns the exclusive end index of the given passenger's block, by the same rules as
 * passengerSectionOf. It is -1 when no later header, button or contact subtitle exists.
 */
fun MutableList<BookingModel>.indexOfLastPassenger(passengerNumber: Int) =
    let { list ->
        val endIndex = run {
            val nextPassengerIndex = list.indexOfFirst {
                it is Subtitle.PassengerDetails && it.passengerNumber > passengerNumber ||
                        it is Subtitle.RemovablePassengerDetails && it.passengerNumber > passengerNumber
            }
            when {
                nextPassengerIndex != -1 -> nextPassengerIndex
                else -> {
                    val addPassengerButtonIndex =
                        list.indexOfFirst { it is Subtitle.AddPassengerDetailsButton }
                    when {
                        addPassengerButtonIndex != -1 -> addPassengerButtonIndex
                        else -> {
                            val contactDetailsIndex =
                                list.indexOfFirst { it is Subtitle.ContactDetails }
                            contactDetailsIndex
                        }
                    }
                }
            }
        }
        endIndex
    }

/**
 * Keeps the mapped order, then renumbers in place so ids and contact links match the new list.
 */
fun List<BookingDomain>.buildSortedEntries(): List<BookingModel> {
    val entryList = map { ServiceLocator.ApiMapper.bookingDomainMapper.toModel(it) }
    entryList.renumberEntries()
    return entryList
}

/**
 * Gives every PassengerDetails header in the receiver the passed number and seat, so it suits a
 * single passenger block. Removable headers and fields pass through unchanged.
 */
fun List<BookingModel>.assignSeat(
    passengerNumber: Int,
    seatToAssign: Seat.LabeledSeat.VacantSeat
) =
    map { entry ->
        when (entry) {
            is Subtitle.PassengerDetails -> entry.copy(
                passengerNumber = passengerNumber,
                assignedSeat = seatToAssign
            )
            else -> entry
        }
    }

fun List<BookingModel>.reassignSeatNumber(
    previousAssignedPassengerNumber: Int,
    assignSeatToPassengerNumber: Int
) =
    map {
        if (it is Subtitle.PassengerDetails && it.passengerNumber == previousAssignedPassengerNumber) {
            // Returns a renumbered copy, so the original entries keep their passenger number.
            it.copy(passengerNumber = assignSeatToPassengerNumber)
        } else {
            // Removable headers are changed in place rather than copied, so the new number also
            // shows in the list this was called on.
            if (it is Subtitle.RemovablePassengerDetails && it.passengerNumber == previousAssignedPassengerNumber) {
                it.passengerNumber = assignSeatToPassengerNumber
            }
            it
        }
    }

/**
 * Builds one passenger block per seat, numbered by seat position, then appends the contact
 * section. Example: for seats [B, A], where passenger 1 holds A and nobody holds B, the result is
 * a cleared copy of passenger 1 as passenger 1 with B, then passenger 1's old block renumbered to
 * 2. Passengers holding none of the seats are left out.
 */
fun List<BookingModel>.mergeSeatAssignments(
    seats: List<Seat.LabeledSeat.VacantSeat>
): List<BookingModel> {
    val entryList = this
    return mutableListOf<BookingModel>().apply {
        seats.forEachIndexed { newIndex, seat ->
            val correspondingPassengerIndex = newIndex + 1
            val previouslySelectedSeat =
                entryList.find { it is Subtitle.PassengerDetails && it.assignedSeat?.id == seat.id }
            if (previouslySelectedSeat != null) {
                val oldPassengerNumber = (previouslySelectedSeat as Subtitle.PassengerDetails).passengerNumber
                // A reused block holds the same field objects as the source list, so the final
                // renumbering also changes ids on the source fields.
                val previouslyAssignedPassenger = entryList.passengerSectionOf(oldPassengerNumber)
                addAll(
                    previouslyAssignedPassenger.reassignSeatNumber(
                        previousAssignedPassengerNumber = oldPassengerNumber,
                        assignSeatToPassengerNumber = correspondingPassengerIndex
                    )
                )
            } else {
                // No passenger holds this seat yet: use a cleared copy of the first passenger's section as template.
                val firstPassenger = entryList.passengerSectionOf(passengerNumber = 1)
                val firstPassengerWithNoSeat = firstPassenger.clearSeatAssignments()
                addAll(firstPassengerWithNoSeat.assignSeat(correspondingPassengerIndex, seat))
            }
        }
        addAll(entryList.passengerSection())
        renumberEntries()
    }
}

/**
 * Returns a copy of a block with ids reset to -1, the header unnumbered and unseated, input
 * contents and errors cleared, and select options unchecked. Other entry types, including
 * removable headers, are returned as the same objects.
 */
fun List<BookingModel>.clearSeatAssignments(): List<BookingModel> =
    map { entry ->
        when (entry) {
            is Subtitle.ContactDetails -> entry.copy(id = -1)
            is Subtitle.PassengerDetails -> entry.copy(id = -1, passengerNumber = 0, assignedSeat = null)
            is FormField.InputField -> entry.copy(rowId = -1, content = null, error = null)
            is FormField.SelectField -> entry.copy(
                rowId = -1,
                error = null,
                selectOptions = entry.selectOptions.map { it.copy(checked = false) }
            )
            else -> entry
        }
    }

/**
 * Sets each contact field's foreignId to the id of the passenger 1 field it matches by isSameAs,
 * comparing every pair. The ids must therefore already be final. Throws when no passenger 1 header
 * exists.
 */
fun List<BookingModel>.relinkContacts() {
    val firstPassenger = passengerSectionOf(passengerNumber = 1)
    val passengerDetails = passengerSection()
    val firstPassengerFormFields = firstPassenger.filterIsInstance<FormField>()
    for (thisFormField in firstPassengerFormFields) {
        passengerDetails.filterIsInstance<FormField>().forEach { otherFormField ->
            if (thisFormField.isSameAs(otherFormField)) {
                otherFormField.foreignId = thisFormField.id
            }
        }
    }
}

// Assigns sequential ids and parent group indexes, then relinks the contact fields.
fun List<BookingModel>.renumberEntries() {
    // Starts at -1, so fields before any header get -1. The contact subtitle adds one to the
    // current number, so with passengers 1 and 2 the contact fields get parent group index 3.
    var passengerNumber = -1
    var parentGroupIndex: Int
    forEachIndexed { index, entry ->
        when (entry) {
            is Subtitle.PassengerDetails -> passengerNumber = entry.passengerNumber
            is Subtitle.RemovablePassengerDetails -> passengerNumber = entry.passengerNumber
            is FormField -> {
                parentGroupIndex = passengerNumber
                entry.parentGroupIndex = parentGroupIndex
            }
            is Subtitle.ContactDetails -> passengerNumber++
        }
        // Ids become list positions and replace the -1 placeholders. Only the entries are changed,
        // not the list itself.
        entry.id = index
    }
    // Runs after every id is set, because the links copy passenger 1's field ids.
    relinkContacts()
}
