/*
 * Holds the trip-days screen state as two independent sub-states, one for loading the list of days
 * and one for the picked day, both handed to DualStateHolder. Each sub-state defaults to IDLE with
 * no payload or error, so a default instance means nothing loaded and nothing selected.
 */
package app.trips.search

import app.state.ViewState
import app.states.pair.DualStateHolder
import app.ui.model.TripDayUiModel

data class TripDaysViewState(
    val getTripsDaysViewState: GetTripsDaysViewState = GetTripsDaysViewState(),
    val selectDayViewState: SelectDayViewState = SelectDayViewState()
) : DualStateHolder(
    getTripsDaysViewState,
    selectDayViewState
) {

    data class GetTripsDaysViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: List<TripDayUiModel>? = null,
        override val errorMessage: String? = null
    ) : ViewState<List<TripDayUiModel>>(status, payload, errorMessage)

    data class SelectDayViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: SelectDayPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<SelectDayPayload>(status, payload, errorMessage)

    /**
     * Describes the picked day, its index in the list and whether this was the initial selection.
     */
    data class SelectDayPayload(
        val selectedDay: TripDayUiModel,
        val selectedDayPosition: Int,
        val isInitialSelection: Boolean
    )
}
