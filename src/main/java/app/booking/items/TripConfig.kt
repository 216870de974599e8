package app.booking.items

import app.model2.SelectableItem

/**
 * Booking limits of a travel trip: how many seats one booking may take and whether the carrier
 * lets the rider pick the seats.
 */
data class TripConfig(
    val maxBookableSeatsCount: Int,
    val isSeatsSelectionSupported: Boolean
) : SelectableItem
