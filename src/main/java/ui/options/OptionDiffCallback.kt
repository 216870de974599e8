/*
 * Lets ListAdapter diff selectable options: a matching id means the same row, and a row is rebound
 * when its title or selection state changes.
 */
package ui.options

import androidx.recyclerview.widget.DiffUtil
import app.ui.model.SelectableOption

class OptionDiffCallback : DiffUtil.ItemCallback<SelectableOption>() {
    override fun areItemsTheSame(
        oldItem: SelectableOption,
        newItem: SelectableOption
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: SelectableOption,
        newItem: SelectableOption
    ): Boolean {
        return oldItem.id == newItem.id && oldItem.title == newItem.title &&
                oldItem.isSelected == newItem.isSelected
    }
}
