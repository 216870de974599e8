/*
 * View state for the withdraw-consent action, defaulting to IDLE with no payload. Its payload is a
 * WithdrawConsentError, which is either a dialog error with a title and message, or Completed.
 */
package miroNo

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class WithdrawConsentResultViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: WithdrawConsentError? = null,
    override val errorMessage: String? = null,
) : ViewState<WithdrawConsentResultViewState.WithdrawConsentError>(status, payload, errorMessage) {
    /**
     * Sealed, so a when over the payload must handle both dialog errors and Completed.
     */
    sealed class WithdrawConsentError {
        data class UserHasNegativeBalanceError(
            val dialogTitle: String,
            val dialogMessage: String,
        ) : WithdrawConsentError()

        data class UserHasUncompletedBookingError(
            val dialogTitle: String,
            val dialogMessage: String,
        ) : WithdrawConsentError()

        object Completed : WithdrawConsentError()
    }
}
