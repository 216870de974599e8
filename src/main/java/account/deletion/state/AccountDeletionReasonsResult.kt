/*
 * Represents the three outcomes of loading account deletion reasons: a list of reasons, a thrown
 * error, or an empty result.
 */
package account.deletion.state

import app.state.Outcome
import app.ui.model.DeleteAccountReasonUiModel as AccountDeletionReason

sealed class AccountDeletionReasonsResult : Outcome {
    data class Success(val reasonsList: List<AccountDeletionReason>) :
        AccountDeletionReasonsResult()

    data class Error(val throwable: Throwable) :
        AccountDeletionReasonsResult()

    /**
     * Carries no data, while Success can still hold an empty list, so consumers may see either
     * form.
     */
    object AccountDeletionEmpty : AccountDeletionReasonsResult()
}
