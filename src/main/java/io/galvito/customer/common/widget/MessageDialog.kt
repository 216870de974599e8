/*
 * Shows a message with one button. newInstance puts the message and button text into the fragment
 * arguments, and onCreateDialog reads them back, so both survive recreation. A tap on the button
 * goes to the listener set through setListener, which is held only in this instance.
 */
package io.galvito.customer.common.widget

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A message with one button; the listener hears the button. */
class MessageDialog : DialogFragment() {

    interface Listener {
        fun onPrimaryButtonClicked()
    }

    /**
     * Stays null until setListener is called; until then a tap closes the dialog without any
     * callback.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getString(ARG_DESCRIPTION))
            .setPositiveButton(requireArguments().getString(ARG_PRIMARY_BUTTON)) { _, _ -> listener?.onPrimaryButtonClicked() }
            .create()

    companion object {
        private const val ARG_DESCRIPTION = "description"
        private const val ARG_PRIMARY_BUTTON = "primary_button"

        fun newInstance(description: String, primaryButton: String) = MessageDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_DESCRIPTION, description)
                putString(ARG_PRIMARY_BUTTON, primaryButton)
            }
        }
    }
}
