/*
 * View state for which field, pickup or dropoff, has focus. It starts idle with PICKUP as the
 * payload, so a focus value exists before any change arrives.
 */
package app.autocomplete.state

import app.autocomplete.processor.PickupDropoffType
import app.state.ViewState
import app.state.ViewState.ViewStatus

data class FocusChangeViewState(override val status: ViewStatus = ViewStatus.IDLE,
                                override val payload: PickupDropoffType? = PickupDropoffType.PICKUP,
                                override val errorMessage: String? = null) :
    ViewState<PickupDropoffType>(status, payload, errorMessage) {

    fun getMessage(): String? = errorMessage

    fun getData(): PickupDropoffType? = payload
}
