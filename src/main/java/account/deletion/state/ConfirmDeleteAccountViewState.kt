/*
 * Models the state of the confirm-delete-account step, whose payload is an idle marker or one of
 * two error cases carrying a dialog title and message.
 */
package account.deletion.state

import app.state.ViewState
import app.state.ViewState.ViewStatus

data class ConfirmDeleteAccountViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: ConfirmDeleteAccountPayload? = null,
    override val errorMessage: String? = null
) : ViewState<ConfirmDeleteAccountViewState.ConfirmDeleteAccountPayload?>(status, payload, errorMessage) {
    /**
     * Sealed, so a when expression over the payload must cover all three cases to compile.
     */
    sealed class ConfirmDeleteAccountPayload {
        data class UserHasUncompletedBookingError(val dialogTitle: String, val dialogMessage: String) :
            ConfirmDeleteAccountPayload()

        data class UserHasNegativeBalanceError(val dialogTitle: String, val dialogMessage: String) :
            ConfirmDeleteAccountPayload()

        object ConfirmDeleteAccountIdle : ConfirmDeleteAccountPayload()
    }
}
