/*
 * Holds a capacity status paired with the number of available seats.
 */
package app.model2

data class BusCapacityItem(
    val status: AvailabilityStatus,
    val availableSeats: Int
) : SelectableItem
