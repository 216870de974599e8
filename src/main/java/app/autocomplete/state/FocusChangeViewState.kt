package app.autocomplete.state

import app.autocomplete.processor.PickupDropoffType
import app.state.ViewState
import app.state.ViewState.ViewStatus

/**
 * Unlike the other states, the payload defaults to PICKUP rather than null, so a fresh state
 * already reports a focused field.
 */
data class FocusChangeViewState(private val status: ViewStatus = ViewStatus.IDLE,
                                private val payload: PickupDropoffType? = PickupDropoffType.PICKUP,
                                private val errorMessage: String? = null) :
    ViewState<PickupDropoffType>(status, payload, errorMessage) {

    override fun getMessage(): String? = errorMessage

    override fun getData(): PickupDropoffType? = payload

    override fun getStatus(): ViewStatus = status
}
