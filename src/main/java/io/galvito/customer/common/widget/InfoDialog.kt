/*
 * Has the same two-step shape as ConfirmationDialog: Builder setters store the texts and button
 * labels, and build() gives the fragment a lambda that assembles the AlertDialog once
 * onCreateDialog supplies a context. Resource ids are turned into text when the setter is called,
 * using the builder's context. setMessageText takes text directly and may be given null, which
 * leaves the message out. It has no cancelable option, so the DialogFragment default of cancelable
 * applies.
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
 * A dialog with a title, a message and up to three buttons, shown as a fragment so it is kept
 * with the screen's fragments.
 */
class InfoDialog : DialogFragment() {

    private var build: ((Context) -> AlertDialog)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated by the system without its builder: it is closed rather than shown empty.
        val create = build ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return create(requireContext())
    }

    fun show(fragmentManager: FragmentManager) = show(fragmentManager, TAG)

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positive: Pair<Int, (DialogInterface, Int) -> Unit>? = null
        private var negative: Int? = null
        private var neutral: Int? = null

        fun setTitle(resId: Int) = apply { title = context.getString(resId) }

        // setMessage and setMessageText write the same slot, so the later call wins.
        fun setMessage(resId: Int) = apply { message = context.getString(resId) }

        fun setMessageText(text: CharSequence?) = apply { message = text }

        fun setPositiveButton(resId: Int, onClick: (DialogInterface, Int) -> Unit) = apply { positive = resId to onClick }

        fun setNegativeButton(resId: Int) = apply { negative = resId }

        fun setNeutralButton(resId: Int) = apply { neutral = resId }

        fun build(): InfoDialog = InfoDialog().also { dialog ->
            dialog.build = { ctx ->
                AlertDialog.Builder(ctx).apply {
                    title?.let { setTitle(it) }
                    message?.let { setMessage(it) }
                    positive?.let { (res, onClick) -> setPositiveButton(res) { d, which -> onClick(d, which) } }
                    // The negative and neutral buttons get no listener, so a tap only closes the
                    // dialog.
                    negative?.let { setNegativeButton(it, null) }
                    neutral?.let { setNeutralButton(it, null) }
                }.create()
            }
        }
    }

    private companion object {
        const val TAG = "InfoDialog"
    }
}
