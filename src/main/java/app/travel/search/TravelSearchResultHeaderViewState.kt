/*
 * Holds a travel search result header's view state as three sub-states: preparing the date choice,
 * loading search configurations and updating the date. They are handed to BaseViewState in that
 * order. Each sub-state is a ViewState with a status, an optional typed payload and an optional
 * error message, and each defaults to IDLE with both values null.
 */
package app.travel.search

import app.seating.TravelSearchConfigurationsUIModel
import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.state.base.BaseViewState
import app.ui.model.DateTimeUiModel

data class TravelSearchResultHeaderViewState(
    val prepareDateChoosingViewState: PrepareDateChoosingViewState = PrepareDateChoosingViewState(),
    val getSearchConfigurationsViewState: GetSearchConfigurationsViewState = GetSearchConfigurationsViewState(),
    val updateDateViewState: UpdateDateViewState = UpdateDateViewState()
) : BaseViewState(prepareDateChoosingViewState,getSearchConfigurationsViewState,updateDateViewState) {
    sealed class SearchResult {
        data class Success(
            val travelSearchConfigurations: TravelSearchConfigurationsUIModel,
            val selectedTravelDate: DateTimeUiModel
        ) : SearchResult()

        /**
         * Failure still carries the selected travel date, so both outcomes carry the date the
         * search used. Its errorCode may be null.
         */
        data class Failure(
            val errorCode:Int?,
            val selectedTravelDate: DateTimeUiModel
        ) : SearchResult()
    }

    data class GetSearchConfigurationsViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: SearchResult? = null,
        override val errorMessage: String? = null
    ) : ViewState<SearchResult>(status,payload,errorMessage)


    /**
     * Pairs the currently selected date with the earliest allowed date.
     */
    data class PrepareDateChoosingPayload(val selectedTravelDate: DateTimeUiModel,val minDate: DateTimeUiModel)

    data class PrepareDateChoosingViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: PrepareDateChoosingPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<PrepareDateChoosingPayload>(status,payload,errorMessage)

    /**
     * Its payload is the new date alone, with no minimum date.
     */
    data class UpdateDateViewState(
        override val status: ViewStatus = ViewStatus.IDLE,
        override val payload: DateTimeUiModel? = null,
        override val errorMessage: String? = null
    ) : ViewState<DateTimeUiModel>(status,payload,errorMessage)

}
