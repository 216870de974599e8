/*
 * Sealed outcomes for three pickers: a single day, a date range, and a travel date with its search
 * configurations. Because the hierarchy is sealed, a when over these branches can be exhaustive.
 */
package app.travel.search

import app.seating.TravelSearchConfigurationsUIModel
import app.state.Outcome
import app.ui.model.DateTimeUiModel

sealed class PickerState : Outcome {
    sealed class DayState : PickerState() {
        data class Success(val selectedDay: DateTimeUiModel) : DayState()
        data class Error(val throwable: Throwable) : DayState()
    }

    sealed class RangeState : PickerState() {
        data class Success(
            val preSelectedDate: DateTimeUiModel,
            val minDate: DateTimeUiModel,
        ) : RangeState()
    }

    sealed class TravelState : PickerState() {
        data class Success(
            val travelSearchConfigurations: TravelSearchConfigurationsUIModel,
            val selectedTravelDate: DateTimeUiModel,
        ) : TravelState()

        /**
         * The error keeps the preselected date alongside the cause.
         */
        data class Error(
            val throwable: Throwable,
            val preSelectedDate: DateTimeUiModel,
        ) : TravelState()

        /**
         * A single shared instance that holds no data, so match it by identity or with is.
         */
        object TravelEmpty : TravelState()
    }
}
