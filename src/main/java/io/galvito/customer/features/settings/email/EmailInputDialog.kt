/*
 * Builds an alert dialog around one email-typed text field, prefilled and titled from the fragment
 * arguments. On OK it checks only whether the field is blank and tells the host activity which
 * case applies; the typed text itself is not passed on. Create it with newInstance, because
 * onCreateDialog requires the arguments bundle.
 */
package io.galvito.customer.features.settings.email

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import io.galvito.customer.R
import io.galvito.customer.features.settings.EmailDialogListener

/**
 * Asks the rider for an email (prefilled with the one known); the host, an [EmailDialogListener],
 * hears a confirmed address, or that none was given.
 */
class EmailInputDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val field = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setText(requireArguments().getString(ARG_EMAIL))
            hint = getString(R.string.update_email_hint)
        }
        // The host activity must implement EmailDialogListener, or this cast throws
        // ClassCastException when the dialog is created.
        val listener = requireActivity() as EmailDialogListener
        return AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARG_SUB_TITLE))
            .setView(field)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                if (field.text.isBlank()) listener.onEmailNotFound() else listener.onSubmitClicked()
            }
            .create()
    }

    companion object {
        private const val ARG_EMAIL = "email"
        private const val ARG_SUB_TITLE = "sub-title"

        /**
         * Both values are stored in the arguments as given, null included.
         */
        fun newInstance(email: String?, subTitle: String?) = EmailInputDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_EMAIL, email)
                putString(ARG_SUB_TITLE, subTitle)
            }
        }
    }
}
