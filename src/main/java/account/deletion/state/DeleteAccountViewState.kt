/*
 * Holds the delete-account screen's two sub-states, each starting at its default, and passes both
 * to DualStateHolder.
 */
package account.deletion.state

import app.states.pair.DualStateHolder

data class DeleteAccountViewState(
    val accountDeletionReasonsViewState: AccountDeletionReasonsViewState = AccountDeletionReasonsViewState(),
    val confirmDeleteAccountViewState: ConfirmDeleteAccountViewState = ConfirmDeleteAccountViewState()
) : DualStateHolder(accountDeletionReasonsViewState, confirmDeleteAccountViewState)
