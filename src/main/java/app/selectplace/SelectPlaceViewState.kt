/*
 * Immutable state for the select-place screen: a status, an optional payload holding the chosen
 * place and pickup or dropoff type, and an optional error message.
 */
package app.selectplace

import app.autocomplete.processor.PickupDropoffType
import app.place.AutoCompleteUiModel
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class SelectPlaceViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: SelectPlaceViewState.SelectPlaceFieldsPayload? = SelectPlaceViewState.SelectPlaceFieldsPayload(),
    override val errorMessage: String? = null
) : ViewState<SelectPlaceViewState.SelectPlaceFieldsPayload?>(status, payload, errorMessage) {

    data class SelectPlaceFieldsPayload(
        val selectedPlace: AutoCompleteUiModel? = null,
        val locationType: PickupDropoffType = PickupDropoffType.PICKUP
    )

}
