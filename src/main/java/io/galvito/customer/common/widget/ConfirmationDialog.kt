/*
 * Builds a confirm dialog in two steps. The Builder collects the title, message, button labels and
 * cancelable flag, and build() gives the new fragment a lambda that turns them into an
 * AlertDialog. onCreateDialog runs that lambda with the fragment's own context when the fragment
 * manager creates the dialog, so the builder's context is used only to resolve strings. Only the
 * positive button reports back to the caller; the other buttons just close the dialog.
 */
package io.galvito.customer.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog asking the rider to confirm or acknowledge something: a title, a message and up to
 * three buttons (positive, a secondary or cancel one, and a dismiss one), kept with the screen's
 * fragments.
 */
class ConfirmationDialog : DialogFragment() {

    /**
     * Set only by Builder.build and held in memory, not in the fragment's saved state.
     */
    private var create: ((Context) -> AlertDialog)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated by the system without its builder: it is closed rather than shown empty.
        val build = create ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return build(requireContext())
    }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, TAG)

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positive: Pair<Int, (DialogInterface, Int) -> Unit>? = null
        private var negative: Int? = null
        private var neutral: Int? = null
        // Copied onto the fragment's isCancelable, so back presses and taps outside the dialog
        // follow it.
        private var cancelable = true

        fun title(resId: Int) = apply { title = context.getString(resId) }

        fun message(text: CharSequence?) = apply { message = text }

        fun messageRes(resId: Int) = apply { message = context.getString(resId) }

        fun positiveButton(resId: Int, onClick: (DialogInterface, Int) -> Unit) = apply { positive = resId to onClick }

        // secondaryButton and cancelButton fill the same negative slot, so whichever is called
        // last sets the label.
        fun secondaryButton(resId: Int) = apply { negative = resId }

        fun cancelButton(resId: Int) = apply { negative = resId }

        fun dismissButton(resId: Int) = apply { neutral = resId }

        fun cancelable(isCancelable: Boolean) = apply { cancelable = isCancelable }

        fun build(): ConfirmationDialog = ConfirmationDialog().also { dialog ->
            dialog.isCancelable = cancelable
            dialog.create = { ctx ->
                AlertDialog.Builder(ctx).apply {
                    title?.let { setTitle(it) }
                    message?.let { setMessage(it) }
                    // The tap is forwarded with the dialog and the button id, and AlertDialog then
                    // closes the dialog.
                    positive?.let { (res, onClick) -> setPositiveButton(res) { d, which -> onClick(d, which) } }
                    // A null listener still closes the dialog on tap, but with no callback.
                    negative?.let { setNegativeButton(it, null) }
                    neutral?.let { setNeutralButton(it, null) }
                }.create()
            }
        }
    }

    private companion object {
        const val TAG = "ConfirmationDialog"
    }
}
