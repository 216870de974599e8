/*
 * Pairs a search result with the id of the search session that produced it.
 */
package app.seating

import app.ui.model.UiModel

data class TravelSearchTripsResponseUiModel(
    val searchSessionId: String,
    val result: TravelSearchResultUiModel
) : UiModel
