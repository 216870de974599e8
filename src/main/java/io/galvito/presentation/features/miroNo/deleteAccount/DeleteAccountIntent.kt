/*
 * Account-deletion commands: one without arguments for deletion reasons, one confirming with a
 * reason id.
 */
package io.galvito.presentation.features.miroNo.deleteAccount

import app.state.Named

sealed class DeleteAccountIntent :
    Named {
    object AccountDeletionReasons : DeleteAccountIntent()
    data class ConfirmDeleteAccount(val reasonId: String) : DeleteAccountIntent()
}
