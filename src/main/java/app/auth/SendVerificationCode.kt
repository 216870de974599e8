/*
 * Holds the view state of sending a verification code, with a payload that tells the screen which
 * flow it is in and which step follows.
 */
package app.auth

import app.state.ViewState

data class SendVerificationCode(
    override val status: ViewStatus = ViewStatus.IDLE,
    val data: SendVerificationCodePayload? = null,
    val message: String? = null
) : ViewState<SendVerificationCode.SendVerificationCodePayload>(status, data, message) {

    /**
     * Labels the fields payload and errorMessage in the text, not data and message.
     */
    override fun toString(): String {
        return "SendVerificationCode(status=$status, payload=$data, errorMessage=$message)"
    }

    data class SendVerificationCodePayload(
        val state: VerificationFlow,
        val nextStep: NextStep,
        val isBusinessOnlyFlow: Boolean?,
        val verificationCode: String?,
        val isFromForgotPassword: Boolean
    ) {
        /**
         * Prints every field under the shorter label Payload, including verificationCode, so the
         * code itself appears wherever this payload is logged.
         */
        override fun toString(): String {
            return "Payload(" +
                "state=$state, " +
                "nextStep=$nextStep, " +
                "isBusinessOnlyFlow=$isBusinessOnlyFlow, " +
                "verificationCode=$verificationCode, " +
                "isFromForgotPassword=$isFromForgotPassword" +
                ")"
        }
    }

    /**
     * Separates a phone-only update from the full sign-in flow.
     */
    enum class VerificationFlow {
        UPDATING_PHONE_ONLY,
        COMPLETE_AUTH_FLOW
    }

    enum class NextStep {
        CITY, NAME, FORGOT_PASSWORD
    }
}
