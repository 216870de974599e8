package app.travel.model2

import app.model2.DateTimeItem
import app.model2.SelectableItem
import app.model2.Trip

/**
 * Offset is kept as a String, passed through unparsed; trips may be empty.
 */
data class TravelSearchResultItem(
    val trips: List<Trip>,
    val offset: String,
    val date: DateTimeItem
): SelectableItem
