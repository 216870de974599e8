package app.viewstate

import app.state.ViewState
import app.state.ViewState.ViewStatus
import app.ui.model.PhoneNumber

/**
 * Immutable; transitions go through the withLoading, withSuccess and withFailure extensions, which
 * copy this state.
 */
data class ValidatePhoneViewState(
    private val status: ViewStatus = ViewStatus.IDLE,
    private val payload: ValidatePhonePayload? = null,
    private val errorMessage: String? = null
) : ViewState<ValidatePhonePayload>(status, payload, errorMessage) {

  sealed class ValidatePhonePayload {
    data class ValidPhone(val phone: PhoneNumber) : ValidatePhonePayload() {
      override fun toString(): String {
        return "Valid(phone=$phone)"
      }
    }
    /**
     * A rejected number is delivered as a SUCCESS payload, not as a failure, so the screen can
     * tell it apart from errors.
     */
    object InvalidPhone : ValidatePhonePayload()
  }

  override fun getStatus(): ViewStatus? {
    return status
  }

  override fun getData(): ValidatePhonePayload? {
    return payload
  }

  override fun getMessage(): String? {
    return errorMessage
  }

  override fun toString(): String {
    return "ValidatePhoneNumberViewState(status=$status, payload=$payload, errorMessage=$errorMessage)"
  }
}
