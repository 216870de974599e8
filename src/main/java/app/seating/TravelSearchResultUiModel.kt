/*
 * Groups the trips found by a search with an offset string and the date they belong to.
 */
package app.seating

import app.ui.model.DateTimeUiModel
import app.ui.model.Trip
import app.ui.model.UiModel

data class TravelSearchResultUiModel(
    val trips: List<Trip>,
    val offset: String,
    val date: DateTimeUiModel
) : UiModel
