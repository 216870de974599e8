/*
 * Feature-flag view state that starts IDLE with no payload or error and passes all three fields to
 * the ViewState base; its Payload holds the flag values.
 */
package app.auth

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class FeatureFlagsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: Payload? = null,
    override val errorMessage: String? = null
) : ViewState<FeatureFlagsViewState.Payload>(status, payload, errorMessage) {
    data class Payload(
        val isPhoneVerificationOptionsEnabled: Boolean,
        val resendOTPTimerValueInSeconds: Long,
        val resendOTPOptionsOrder: List<Any>
    )
}
