/*
 * Results that the trip days view model folds into its view state, with one branch for loading the
 * days and one for the chosen day.
 */
package app.trips.search

import app.state.Outcome
import app.ui.model.TripDayUiModel

sealed class TripDaysState : Outcome {

  sealed class TripDaysLoadState : TripDaysState() {
    /**
     * Loading and Unselected are the values the view model gives as each channel's starting
     * result.
     */
    object Loading : TripDaysLoadState()
    data class Success(val tripDays: List<TripDayUiModel>) : TripDaysLoadState()
    data class Error(val throwable: Throwable) : TripDaysLoadState()
  }

  sealed class SelectionState : TripDaysState() {
    object Unselected : SelectionState()
    data class Success(
        val selectedDay: TripDayUiModel,
        val selectedDayPosition: Int,
        val isInitialSelection: Boolean
    ) : SelectionState()
  }
}
