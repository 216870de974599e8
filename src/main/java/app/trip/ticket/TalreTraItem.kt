package app.trip.ticket

import app.booking.items.CarrierWithPhoneNumberItem
import app.model2.SelectableItem
import app.model2.NamedLocationItem

/**
 * Selectable booking built by TalreTraMapper from one remote aggregator booking; only
 * mapped one way.
 */
data class TalreTraItem(
    val bookingId: String,
    val carrier: CarrierWithPhoneNumberItem,
    val station: NamedLocationItem,
    val ticketItem: TripTicketItem,
    val summaryItem: TripSummaryItem,
    val status: TalreTraItemStatus
) : SelectableItem
