package marketplace.passengers.details

import app.booking.passengers.EntryListFactory
import app.booking.passengers.PassengerListUtils
import booking.BookingParameters

fun List<FormEntry<PassengerUiComponent>?>.addPassengerFields(
    numAdditions: Int,
    params: BookingParameters
): List<FormEntry<PassengerUiComponent>?> {
    val modified = toMutableList()
    for (i in 0 until numAdditions) {
        // The new passenger number is the current count plus one, so two existing passengers give
        // number 3.
        val index = PassengerListUtils.countPassengers(modified) + 1
        val addedPassenger = EntryListFactory.buildPassengerEntry(
            index,
            params.locationSelection!!.passengerDetails,
            null,
            false
        )
        // New passenger entries go in just before the first contact entry.
        val insertionPoint = PassengerListUtils.indexOfFirstContact(modified)
        modified.addAll(insertionPoint, addedPassenger)

        // Once the added passenger reaches maxPassengers, the first contact entry is removed.
        if (index == params.maxPassengers) {
            PassengerListUtils.removeFirstContact(modified)
        }
    }
    PassengerListUtils.renumberEntries(modified)
    return modified
}

fun List<FormEntry<PassengerUiComponent>?>.removeLastPassengerFields(
    numDeletions: Int
): List<FormEntry<PassengerUiComponent>?> {
    val modified = toMutableList()

    for (i in 0 until numDeletions) {
        val lastIndex = PassengerListUtils.countPassengers(modified)

        val point1 = PassengerListUtils.indexOfPassenger(modified, lastIndex)
        val point2 = PassengerListUtils.indexOfLastPassenger(modified, lastIndex)

        // Removes point2 minus point1 entries, all at point1. If point2 is not above point1,
        // nothing is removed.
        for (j in 1..point2 - point1) {
            modified.removeAt(point1)
        }

        // If no contact entry is left after a deletion, one is inserted before the first
        // passenger.
        if (PassengerListUtils.indexOfFirstContact(modified) == -1) {
            PassengerListUtils.insertBeforeFirstPassenger(modified)
        }
    }
    PassengerListUtils.renumberEntries(modified)
    return modified
}
