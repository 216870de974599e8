/*
 * Holds found trips together with an offset string and a date.
 */
package app.travel.model2

import app.model2.DateTimeItem
import app.model2.SelectableItem

data class TravelSearchResultItem(
    val trips: List<TravelTripItem>,
    val offset: String,
    val date: DateTimeItem
): SelectableItem
