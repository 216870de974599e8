/*
 * Holds a city's id and display name as a selectable booking item.
 */
package app.booking.items

import app.model2.SelectableItem

data class BookingTravelCityItem(
    val id: String,
    val name: String
) : SelectableItem
