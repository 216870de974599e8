/*
 * Builds an AlertDialog from the FourTextRowBinding layout. Tapping the first text only dismisses
 * the dialog. Tapping the second text calls the confirm callback, if one is set, and then
 * dismisses the dialog. The callback is read at click time, so it can be set before or after
 * show().
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.FourTextRowBinding

class ConfirmationDialog(context: Context) {

    private val dialog: AlertDialog
    private var selectionListener: (() -> Unit)? = null
    private var confirmCallback: ((String) -> Unit)? = null

    init {
        val builder = AlertDialog.Builder(context)
        val binding = FourTextRowBinding.inflate(LayoutInflater.from(context))
        val view = binding.root
        builder.setView(view)
        dialog = builder.create()
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.firstText.setOnClickListener { onCancelClicked(it) }
        binding.secondText.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onCancelClicked(view: View) {
        dialog.dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The callback runs before dismissal. When no callback is set, the dialog still closes.
        confirmCallback?.invoke("")
        dialog.dismiss()
    }

    fun setSelectionListener(listener: () -> Unit) {
        selectionListener = listener
    }

    fun setConfirmCallback(listener: (String) -> Unit) {
        confirmCallback = listener
    }

    fun show() {
        dialog.show()
    }
}
