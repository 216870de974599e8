/*
 * View state for choosing a place. Its payload holds the chosen place, optional suggestion details
 * and an optional index.
 */
package app.place.state

import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SelectPlaceViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SelectPlacePayload? = null,
    override val errorMessage: String? = null,
) : ViewState<SelectPlaceViewState.SelectPlacePayload>(status, payload, errorMessage) {

    /**
     * Suggestion info and index are nullable, so a place can be selected without either.
     */
    data class SelectPlacePayload(
        val selectedPlace: AutoCompleteUiModel,
        val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel?,
        val selectedPlaceIndex: Int?,
    )
}
