/*
 * Holds the status, optional payload and error message of phone validation, defaulting to IDLE
 * with neither payload nor message. The payload is either ValidPhone carrying a PhoneNumber or the
 * single InvalidPhone object.
 */
package app.viewstate

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PhoneNumber

data class ValidatePhoneViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ValidatePhonePayload? = null,
    override val errorMessage: String? = null
) : ViewState<ValidatePhoneViewState.ValidatePhonePayload>(status, payload, errorMessage) {

  sealed class ValidatePhonePayload {
    data class ValidPhone(val phone: PhoneNumber) : ValidatePhonePayload() {
      /**
       * Labels the payload Valid rather than ValidPhone in logs.
       */
      override fun toString(): String {
        return "Valid(phone=$phone)"
      }
    }
    object InvalidPhone : ValidatePhonePayload()
  }

  override fun toString(): String {
    return "ValidatePhoneNumberViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
  }
}
