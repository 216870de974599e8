/*
 * Holds the screen state for the deletion reasons list and passes status, payload and error
 * message to the ViewState base, defaulting to idle with nothing loaded.
 */
package account.deletion.state

import app.state.ViewState
import app.ui.model.DeleteAccountReasonUiModel as AccountDeletionReason
import app.state.ViewState.ViewStatus

data class AccountDeletionReasonsViewState(
    override val status: ViewStatus = ViewStatus.IDLE,
    override val payload: List<AccountDeletionReason>? = null,
    override val errorMessage: String? = null
) : ViewState<List<AccountDeletionReason>?>(status, payload, errorMessage)
