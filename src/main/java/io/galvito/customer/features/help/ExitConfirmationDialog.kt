package io.galvito.customer.features.help

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.galvito.customer.R

/**
 * Asks the rider to confirm leaving what the help form holds; confirming runs onConfirm. A dialog
 * the system recreates has lost onConfirm, so it closes instead.
 */
class ExitConfirmationDialog(private val onConfirm: () -> Unit = {}) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.help_exit_confirmation_message)
            .setPositiveButton(R.string.global_yes) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.global_no, null)
            .create()
}
