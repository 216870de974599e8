/*
 * A labelled switch row whose bind sets the label and forwards each checked-state change of the
 * switch to onCopyToggleChanged. No listener exists until bind runs, so toggles before then are
 * not reported.
 */
package ui.form

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import app.resources.Strings
import app.ui.binding.SwitchRowBinding2

class CopyToggleView(
    context: Context,
    private val onCopyToggleChanged: (Boolean) -> Unit
) : FrameLayout(context) {

    private val binding = SwitchRowBinding2.inflate(LayoutInflater.from(context), this, true)

    fun bind() {
        binding.labelText.setText(context.getString(Strings.copy_toggle_label))
        binding.toggleSwitch.setOnCheckedChangeListener(::handleToggle)
    }

    private fun handleToggle(buttonView: CompoundButton, isChecked: Boolean) {
        onCopyToggleChanged.invoke(isChecked)
    }

}
