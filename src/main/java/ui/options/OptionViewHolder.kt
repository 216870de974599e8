/*
 * Binds one option row: the title, plus a highlight colour and tick shown only when the option is
 * selected. A click anywhere on the row reports that option. create inflates the row binding
 * without attaching it, leaving that to RecyclerView.
 */
package ui.options

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.resources.ColorRes
import app.ext.invisible
import app.ext.visible
import app.ui.binding.OptionItemBinding
import app.ui.model.SelectableOption

class OptionViewHolder(private val binding: OptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(selectableOption: SelectableOption, onOptionSelected: (SelectableOption) -> Unit) {
        binding.label.text = selectableOption.title
        // Both branches set the colour and the tick, so a recycled row never keeps its previous
        // option's look.
        if (selectableOption.isSelected) {
            with(binding) {
                label.setTextColor(ContextCompat.getColor(root.context, ColorRes.selectedOptionText))
                tickIv.visible()
            }
        } else {
            with(binding) {
                label.setTextColor(Color.BLACK)
                tickIv.invisible()
            }
        }
        // The listener captures this option; rebinding the row replaces it.
        binding.root.setOnClickListener {
            onOptionSelected(selectableOption)
        }
    }

    companion object {
        fun create(parent: ViewGroup): OptionViewHolder {
            val binding: OptionItemBinding = OptionItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return OptionViewHolder(binding)
        }
    }
}
