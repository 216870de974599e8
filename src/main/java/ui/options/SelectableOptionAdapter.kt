/*
 * A ListAdapter for the option sheet list. It diffs submitted lists with OptionDiffCallback,
 * builds rows through OptionViewHolder.create and hands every bound row the same selection
 * callback.
 */
package ui.options

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.ui.model.SelectableOption

class SelectableOptionAdapter(
    private val onOptionSelected: (SelectableOption) -> Unit
) : ListAdapter<SelectableOption, OptionViewHolder>(OptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        return OptionViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onOptionSelected)
    }
}
