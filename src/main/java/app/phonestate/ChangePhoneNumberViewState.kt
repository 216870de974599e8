/*
 * Screen state for a phone number change: the inherited status and error message, plus a Payload
 * that pairs the result of the attempt with the phone number it concerns.
 */
package app.phonestate

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PhoneNumber

internal data class ChangePhoneNumberViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<ChangePhoneNumberViewState.Payload>(status, payload, errorMessage) {

    enum class ChangePhoneResult {
        SUCCESS,
        PHONE_NUMBER_ALREADY_TAKEN,
        INVALID_PHONE_NUMBER
    }

    data class Payload(val state: ChangePhoneResult, val phone: PhoneNumber)
}
