/*
 * Describes one end of a trip as a date-time, a station and the city that station belongs to.
 */
package app.booking.items

import app.model2.DateTimeItem
import app.model2.NamedLocationItem
import app.model2.SelectableItem

data class DestinationDataItem(
    val dateTime: DateTimeItem,
    val station: NamedLocationItem,
    val city: BookingTravelCityItem,
) : SelectableItem
