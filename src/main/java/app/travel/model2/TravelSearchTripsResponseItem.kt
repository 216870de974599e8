/*
 * Pairs a trip search result with a session id string.
 */
package app.travel.model2

import app.model2.SelectableItem

data class TravelSearchTripsResponseItem(
    val sessionId: String,
    val result: TravelSearchResultItem
): SelectableItem
