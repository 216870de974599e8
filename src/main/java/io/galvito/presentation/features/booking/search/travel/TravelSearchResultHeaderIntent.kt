/*
 * Defines the closed set of Named intents for a travel search result header: setting place titles
 * with an optional date, updating the date, and preparing date choice.
 */
package io.galvito.presentation.features.booking.search.travel

import app.ui.model.DateTimeUiModel
import app.place.SelectedPlaceUiModel
import app.state.Named

sealed class TravelSearchResultHeaderIntent : Named {

    data class InitializePickUpAndDropOffTitles(
        val pickUpLocation: SelectedPlaceUiModel,
        val dropOffLocation: SelectedPlaceUiModel,
        val date: DateTimeUiModel?
    ) : TravelSearchResultHeaderIntent()

    /**
     * Each date part may be null on its own, and nothing here checks the values.
     */
    data class UpdateDate(val year: Int?, val month: Int?, val day: Int?) : TravelSearchResultHeaderIntent()

    object PrepareDateChoosing : TravelSearchResultHeaderIntent()
}
