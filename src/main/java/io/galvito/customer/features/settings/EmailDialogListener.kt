/*
 * Callback contract for the email dialog's host. onEmailNotFound by default only logs a warning,
 * so an implementer may override just onSubmitClicked.
 */
package io.galvito.customer.features.settings

import android.util.Log

/** The host of the email dialog: told when an address was confirmed, or none was given. */
interface EmailDialogListener {

    fun onEmailNotFound() {
        Log.w("EmailDialogListener", "The rider gave no email")
    }

    fun onSubmitClicked()
}
