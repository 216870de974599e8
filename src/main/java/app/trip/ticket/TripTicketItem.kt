/*
 * Holds one booked trip's ticket data, including its pickup and drop-off destinations.
 */
package app.trip.ticket

import app.booking.items.DestinationDataItem

data class TripTicketItem(
    val bookingId: String,
    val logo: String,
    val detailsUrl: String,
    val pickupDestination: DestinationDataItem,
    val dropOffDestination: DestinationDataItem,
)
