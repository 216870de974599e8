/*
 * Describes one trip with its price, times, stations, carrier and aggregator data, amenities and
 * fare classes.
 */
package app.travel.model2

import app.model2.DateTimeItem
import app.model2.PriceItem
import app.model2.SelectableItem
import app.model2.Trip

/**
 * Only date and fareClasses are nullable; amenities and fareClasses use star projections, so their
 * elements read as Any?.
 */
data class TravelTripItem(
    val id: String,
    val type: Trip.TripType,
    val pricingData: PriceItem,
    val hasMultiplePrices: Boolean,

    val pickupTime: DateTimeItem,
    val dropOffTime: DateTimeItem,

    val pickupStation:  TravelStationItem,
    val dropOffStation:  TravelStationItem,

    val date: DateTimeItem?,

    val carrierData: TravelCarrierDataItem,

    val aggregatorData:  SingleEntity,

    val amenities: List<*>,
    val fareClasses: List<*>?
): SelectableItem
