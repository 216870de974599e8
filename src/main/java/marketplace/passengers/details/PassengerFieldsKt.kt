/*
 * Adds or removes passengers in a list of booking form entries and always returns a new list. Both
 * functions work on a mutable copy and renumber its entries before returning.
 */
package marketplace.passengers.details

import app.booking.passengers.buildPassengerEntry
import app.booking.passengers.countPassengers
import app.booking.passengers.indexOfFirstContact
import app.booking.passengers.indexOfLastPassenger
import app.booking.passengers.indexOfPassenger
import app.booking.passengers.insertBeforeFirstPassenger
import app.booking.passengers.removeFirstContact
import app.booking.passengers.renumberEntries
import app.form.field.BookingModel
import booking.model.BookingParameters

/**
 * The locationSelection!! call throws when locationSelection is null. A zero or negative count
 * only renumbers the copy.
 */
fun List<BookingModel>.addPassengerFields(
    numAdditions: Int,
    params: BookingParameters
): List<BookingModel> {
    val modified = toMutableList()
    for (i in 0 until numAdditions) {
        // The new passenger's number is one past the current count. With 2 passengers, it is 3.
        val index = modified.countPassengers() + 1
        val addedPassenger = buildPassengerEntry(
            index,
            params.locationSelection!!.passengerDetails,
            null,
            false
        )
        // The new passenger's entries go in just before the first contact entry.
        val insertionPoint = modified.indexOfFirstContact()
        modified.addAll(insertionPoint, addedPassenger)

        // When the new number reaches params.maxPassengers, the first contact entry is dropped.
        if (index == params.maxPassengers) {
            modified.removeFirstContact()
        }
    }
    modified.renumberEntries()
    return modified
}

/**
 * Each pass drops the passenger with the highest number, found by the current count.
 */
fun List<BookingModel>.removeLastPassengerFields(
    numDeletions: Int
): List<BookingModel> {
    val modified = toMutableList()

    for (i in 0 until numDeletions) {
        val lastIndex = modified.countPassengers()

        val point1 = modified.indexOfPassenger(lastIndex)
        val point2 = modified.indexOfLastPassenger(lastIndex)

        // Removing at point1 again and again shifts later items down. With point1 5 and point2 9,
        // this drops 4 entries. If point2 is not above point1, nothing is removed.
        for (j in 1..point2 - point1) {
            modified.removeAt(point1)
        }

        // If no contact entry is left, insertBeforeFirstPassenger is called.
        if (modified.indexOfFirstContact() == -1) {
            modified.insertBeforeFirstPassenger()
        }
    }
    modified.renumberEntries()
    return modified
}
