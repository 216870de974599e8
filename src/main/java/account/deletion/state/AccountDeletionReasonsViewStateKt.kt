/*
 * Extension functions move an AccountDeletionReasonsViewState between statuses by copying it,
 * leaving the original instance unchanged.
 */
package account.deletion.state

import app.state.ViewState.ViewStatus
import app.ui.model.DeleteAccountReasonUiModel as AccountDeletionReason

fun AccountDeletionReasonsViewState.withSuccess(payload: List<AccountDeletionReason>) =
    copy(
        status = ViewStatus.SUCCESS,
        payload = payload,
        errorMessage = null
    )

/**
 * Keeps the previous payload, so reasons from an earlier success stay in place while loading.
 */
fun AccountDeletionReasonsViewState.withLoading() =
    copy(
        status = ViewStatus.LOADING,
        payload = payload,
        errorMessage = null
    )

/**
 * Keeps the last payload and stores the message, which may be null.
 */
fun AccountDeletionReasonsViewState.withFailure(message: String?) =
    copy(
        status = ViewStatus.FAILURE,
        payload = payload,
        errorMessage = message
    )
