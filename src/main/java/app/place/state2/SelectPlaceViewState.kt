/*
 * Holds the state of picking a place: a ViewStatus, an optional error message and a payload
 * describing the chosen suggestion. All three are passed up to the generic ViewState base, typed
 * on that payload.
 */
package app.place.state2

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.place.SelectedPlaceSuggestionInfoUiModel
import app.state.ViewState as BaseDataViewState
import app.state.ViewState.ViewStatus

data class SelectPlaceViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SelectPlaceFieldsPayload? = SelectPlaceFieldsPayload(),
    override val errorMessage: String? = null,
) : BaseDataViewState<SelectPlaceViewState.SelectPlaceFieldsPayload>(status, payload, errorMessage) {

    /**
     * The default payload means pickup with no place chosen and no index.
     */
    data class SelectPlaceFieldsPayload(
        val selectedPlace: AutoCompleteUiModel? = null,
        val locationType: PickupDropoffType = PickupDropoffType.PICKUP,
        val selectedPlaceSuggestionInfo: SelectedPlaceSuggestionInfoUiModel? = null,
        val selectedPlaceIndex: Int? = null,
    )

}
