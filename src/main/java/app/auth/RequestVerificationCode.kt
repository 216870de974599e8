/*
 * Holds the view state of a verification code request: a status, an optional payload with the
 * remaining wait time and a block flag, and an error message.
 */
package app.auth

import app.state.ViewState

data class RequestVerificationCode(
    override val status: ViewStatus = ViewStatus.IDLE,
    val data: RequestPayload? = null,
    val message: String? = null
) : ViewState<RequestVerificationCode.RequestPayload>(status, data, message) {

    override fun toString(): String {
        return "RequestVerificationCode(status=$status, payload=$data, errorMessage=$message)"
    }

    data class RequestPayload(
        val timeRemaining: String?,
        val isAttemptBlocked: Boolean
    )
}
