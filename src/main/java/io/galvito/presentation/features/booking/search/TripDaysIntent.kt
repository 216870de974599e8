/*
 * Declares two requests for a trip-days picker: fetch the days for a pickup and drop-off pair, and
 * select one day, with a flag for the initial selection.
 */
package io.galvito.presentation.features.booking.search

import app.place.SelectedPlaceUiModel
import app.state.Named
import app.ui.model.TripDayUiModel

sealed class TripDaysIntent : Named {

    data class GetTripsDays(
            val pickUpLocation: SelectedPlaceUiModel,
            val dropOffLocation: SelectedPlaceUiModel
    ) : TripDaysIntent()

    data class SelectDate(
            val selectedDay: TripDayUiModel,
            val selectedDayPosition: Int,
            val isInitialSelection: Boolean
    ) : TripDaysIntent()
}
