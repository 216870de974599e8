/*
 * Describes one bookable trip: its price, aggregator, carrier, and the pickup and drop-off ends of
 * the journey.
 */
package app.booking.items

import app.model2.PriceItem
import app.model2.SelectableItem

data class BookingTravelTripItem(
    val id: String,
    val price: PriceItem,
    val aggregatorName: String,
    val carrier: CarrierWithPhoneNumberItem,
    val pickupDestination: DestinationDataItem,
    val dropOffDestination: DestinationDataItem
) : SelectableItem
