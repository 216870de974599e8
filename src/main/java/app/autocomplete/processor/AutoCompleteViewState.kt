/*
 * Holds the autocomplete screen's state as one immutable value built from four sub-states, each a
 * ViewState with a status, an optional payload and an optional error message. Every field defaults
 * to IDLE with no payload or error, so AutoCompleteViewState() is a blank starting state. The
 * extension functions beside this file return updated sub-states through copy and leave the
 * receiver unchanged, so a new screen state is made by copying one of those results into it.
 */
package app.autocomplete.processor

import app.place.AutoCompleteUiModel
import app.state.ViewState
import app.state.base.BaseViewState

data class AutoCompleteViewState(
    val coachMarksViewState: CoachMarksViewState = CoachMarksViewState(),
    val savedPlaceSelectedViewState: SavedPlaceSelectedViewState = SavedPlaceSelectedViewState(),
    val getCityInfoViewState: GetCityInfoViewState = GetCityInfoViewState(),
    val validateLocationsViewState: ValidateLocationsViewState = ValidateLocationsViewState()
) : BaseViewState(
    coachMarksViewState,
    savedPlaceSelectedViewState,
    getCityInfoViewState
) {

    data class CoachMarksViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: Boolean? = null,
        override val errorMessage: String? = null
    ) : ViewState<Boolean>(status, payload, errorMessage)

    data class ValidateLocationsViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: Boolean? = null,
        override val errorMessage: String? = null
    ) : ViewState<Boolean>(status, payload, errorMessage)

    data class GetCityInfoViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: AutoCompleteUiModel? = null,
        override val errorMessage: String? = null
    ) : ViewState<AutoCompleteUiModel>(status, payload, errorMessage)

    data class SavedPlaceSelectedViewState(
        override val status: ViewState.ViewStatus = ViewState.ViewStatus.IDLE,
        override val payload: SavedPlaceSelectedPayload? = null,
        override val errorMessage: String? = null
    ) : ViewState<SavedPlaceSelectedViewState.SavedPlaceSelectedPayload>(status, payload, errorMessage) {
        /**
         * Pairs the chosen saved place with its position so both travel together; the index is not
         * checked against any range here.
         */
        data class SavedPlaceSelectedPayload(
            val selectedSavedPlace: AutoCompleteUiModel,
            val savedPlaceIndex: Int
        )
    }
}
