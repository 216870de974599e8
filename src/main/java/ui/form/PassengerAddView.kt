/*
 * A single-button row that reports each click on its action button through onAddPassengerClicked;
 * the listener is wired in init, so no bind call is needed.
 */
package ui.form

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.ButtonRowBinding2

class PassengerAddView(
    context: Context,
    private val onAddPassengerClicked: () -> Unit
) : FrameLayout(context) {

    private val binding = ButtonRowBinding2.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.actionButton.setOnClickListener(::handleAddClick)
    }

    private fun handleAddClick(view: View) {
        onAddPassengerClicked()
    }
}
